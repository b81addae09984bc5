/* Part of the stand-in for the app's server (see AppServer): feedback, messages and the FAQ, from
 * the seed file service.json beside this class. Feedback: its types, and what a logged-in user
 * submits (text, type, at most four pictures) is kept. Messages come in three categories (1 公示公告,
 * 2 失物招领 for everybody, 3 客服回复 for the user they answer); a page of a category that a user
 * fetched counts as read by that user, and a message a user deletes is gone for that user. The
 * FAQ: the questions of a type ("0" the general ones, "1" the service points'). */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public final class ServiceEndpoints {
    private static final int MAX_PICTURES = 4;
    private final JsonObject service;

    private ServiceEndpoints(JsonObject service) {
        this.service = service;
        service.add("feedbacks", new JsonArray());
        service.add("users", new JsonObject());
    }

    static void register(AppServer server) {
        try (Reader reader = new InputStreamReader(ServiceEndpoints.class.getResourceAsStream("service.json"), StandardCharsets.UTF_8)) {
            server.seed.add("service", JsonParser.parseReader(reader));
        } catch (java.io.IOException e) {
            throw new IllegalStateException("can't read standin/server/service.json", e);
        }
        final ServiceEndpoints s = new ServiceEndpoints(server.seed.getAsJsonObject("service"));
        server.api("YC_APKP/feedBack/getTypeList", call -> call.signed(call.param("typeId"))
                ? AppServer.Reply.ok(s.service.getAsJsonArray("feedbackTypes")) : AppServer.Reply.fail(1, "签名错误"));
        server.api("YC_APKP/feedBack/submitFeedback", s::submitFeedback);
        server.api("YC_APKP/faq/getFaqList", call -> AppServer.Reply.ok(s.faqs("0")));
        server.api("YC_APKP/faq/getFaqs", call -> AppServer.Reply.ok(s.faqs(call.param("typeId"))));
        server.api("YC_APKP/message/getUnreadMessages", s::unreadMessages);
        server.api("YC_APKP/message/getMessages", s::messages);
        server.api("YC_APKP/message/readMessage", s::readMessage);
        // The page of an announcement.
        StartEndpoints.seedPage(server, "YC_APKP/viewModel/message", s.service.getAsJsonArray("messages"), "messageId", "title", "message");
    }

    /** The feedback received, oldest first: msisdn, typeId, content and the pictures' names. */
    public static List<JsonObject> feedbacks(AppServer server) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.seed.getAsJsonObject("service").getAsJsonArray("feedbacks")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The ids of the messages this user deleted. */
    public static List<String> deleted(AppServer server, String msisdn) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : user(server.seed.getAsJsonObject("service"), msisdn).getAsJsonArray("deleted")) {
            ids.add(e.getAsString());
        }
        return ids;
    }

    private synchronized JsonObject submitFeedback(AppServer.Call call) throws java.io.IOException {
        String msisdn = call.client("msisdn");
        if (msisdn == null) {
            return AppServer.Reply.fail(1, "请先登录");
        }
        String content = call.param("content").trim();
        if (content.isEmpty() || "null".equals(content)) {
            return AppServer.Reply.fail(1, "请填写您的意见");
        }
        boolean known = false;
        for (JsonElement e : service.getAsJsonArray("feedbackTypes")) {
            known |= e.getAsJsonObject().get("typeId").getAsString().equals(call.param("typeId"));
        }
        if (!known) {
            return AppServer.Reply.fail(1, "请选择问题类型");
        }
        JsonElement photos = call.data.get("photographs");
        JsonArray names = new JsonArray();
        if (photos != null && photos.isJsonArray()) {
            if (photos.getAsJsonArray().size() > MAX_PICTURES) {
                return AppServer.Reply.fail(1, "最多上传" + MAX_PICTURES + "张图片");
            }
            for (JsonElement p : photos.getAsJsonArray()) {
                // each picture must be a picture: base64 of an image the server can read
                byte[] bytes = Base64.getMimeDecoder().decode(p.getAsJsonObject().get("picContent").getAsString());
                if (bytes.length == 0 || javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes)) == null) {
                    return AppServer.Reply.fail(1, "图片格式错误");
                }
                names.add(p.getAsJsonObject().get("picName").getAsString());
            }
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("msisdn", msisdn);
        feedback.addProperty("typeId", call.param("typeId"));
        feedback.addProperty("content", content);
        feedback.add("pictures", names);
        service.getAsJsonArray("feedbacks").add(feedback);
        return AppServer.Reply.ok(null);
    }

    private JsonArray faqs(String typeId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : service.getAsJsonArray("faqs")) {
            if (e.getAsJsonObject().get("typeId").getAsString().equals(typeId)) {
                JsonObject faq = new JsonObject();
                faq.add("title", e.getAsJsonObject().get("title"));
                list.add(faq);
            }
        }
        return list;
    }

    /** Per category: the newest message's title and time, and how many this user has not read. */
    private synchronized JsonObject unreadMessages(AppServer.Call call) {
        String msisdn = call.client("msisdn");
        if (msisdn == null) {
            return AppServer.Reply.fail(1, "请先登录");
        }
        JsonArray read = user(msisdn).getAsJsonArray("read");
        JsonArray categories = new JsonArray();
        for (int type = 1; type <= 3; type++) {
            List<JsonObject> list = visible(msisdn, type);
            int unread = 0;
            for (JsonObject m : list) {
                unread += read.contains(m.get("messageId")) ? 0 : 1;
            }
            JsonObject category = new JsonObject();
            category.addProperty("msgType", type);
            category.addProperty("content", list.isEmpty() ? "暂无消息" : list.get(0).get("title").getAsString());
            category.addProperty("publishTime", list.isEmpty() ? "" : list.get(0).get("publishTime").getAsString());
            category.addProperty("count", unread);
            categories.add(category);
        }
        return AppServer.Reply.ok(categories);
    }

    /** A page of one category, newest first; the user has now read it. */
    private synchronized JsonObject messages(AppServer.Call call) {
        String msisdn = call.client("msisdn");
        if (msisdn == null) {
            return AppServer.Reply.fail(1, "请先登录");
        }
        List<JsonObject> list = visible(msisdn, call.data.get("msgType").getAsInt());
        int page = Math.max(1, call.data.get("page").getAsInt());
        int count = Math.max(1, call.data.get("count").getAsInt());
        JsonArray read = user(msisdn).getAsJsonArray("read");
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(list.size(), page * count); i++) {
            JsonObject m = list.get(i).deepCopy();
            m.remove("msisdn");
            if (m.get("msgType").getAsInt() == 1) {
                m.addProperty("newsUrl", call.baseUrl() + "YC_APKP/viewModel/message?messageId=" + m.get("messageId").getAsString());
            }
            m.addProperty("readOrNot", read.contains(m.get("messageId")) ? "1" : "0");
            if (!read.contains(m.get("messageId"))) {
                read.add(m.get("messageId"));
            }
            result.add(m);
        }
        return AppServer.Reply.ok(result);
    }

    /** dealType 1 marks a message read, 2 deletes it (for this user). */
    private synchronized JsonObject readMessage(AppServer.Call call) {
        String msisdn = call.client("msisdn");
        if (msisdn == null) {
            return AppServer.Reply.fail(1, "请先登录");
        }
        JsonObject message = null;
        for (JsonObject m : visible(msisdn, call.data.get("msgType").getAsInt())) {
            if (m.get("messageId").getAsString().equals(call.param("messageId"))) {
                message = m;
            }
        }
        int dealType = call.data.get("dealType").getAsInt();
        if (message == null) {
            return AppServer.Reply.fail(1, "消息不存在");
        }
        if (dealType != 1 && dealType != 2) {
            return AppServer.Reply.fail(1, "操作类型错误");
        }
        JsonObject user = user(msisdn);
        if (!user.getAsJsonArray("read").contains(message.get("messageId"))) {
            user.getAsJsonArray("read").add(message.get("messageId"));
        }
        if (dealType == 2) {
            user.getAsJsonArray("deleted").add(message.get("messageId"));
        }
        return AppServer.Reply.ok(null);
    }

    /** A category's messages this user may see and has not deleted, newest first. */
    private List<JsonObject> visible(String msisdn, int type) {
        JsonArray deleted = user(msisdn).getAsJsonArray("deleted");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : service.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            boolean mine = !m.has("msisdn") || m.get("msisdn").getAsString().equals(msisdn);
            if (m.get("msgType").getAsInt() == type && mine && !deleted.contains(m.get("messageId"))) {
                list.add(m);
            }
        }
        list.sort((a, b) -> b.get("publishTime").getAsString().compareTo(a.get("publishTime").getAsString()));
        return list;
    }

    private JsonObject user(String msisdn) {
        return user(service, msisdn);
    }

    private static synchronized JsonObject user(JsonObject service, String msisdn) {
        JsonObject users = service.getAsJsonObject("users");
        if (!users.has(msisdn)) {
            JsonObject user = new JsonObject();
            user.add("read", new JsonArray());
            user.add("deleted", new JsonArray());
            users.add(msisdn, user);
        }
        return users.getAsJsonObject(msisdn);
    }
}
