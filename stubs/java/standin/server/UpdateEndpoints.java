/* Part of the stand-in for the app's server (see AppServer): the app update. The version the
 * server reports (the seed's appVersion) links to its APK, which this serves: a zip shaped like an
 * APK whose manifest entry names the version. A run releases a newer version with
 * AppServer.releaseVersion. */
package standin.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class UpdateEndpoints {
    static final String APK_PATH = "YC_APKP/download/yc.apk";

    private UpdateEndpoints() {
    }

    static void register(final AppServer server) {
        // The APK of the version the server reports; another version is not there.
        server.on(APK_PATH, call -> {
            JsonObject latest = server.seed.getAsJsonObject("appVersion");
            if (!latest.get("versionName").getAsString().equals(call.query.get("versionName"))) {
                return AppServer.Answer.text(404, "no such version");
            }
            return new AppServer.Answer(200, "application/vnd.android.package-archive",
                    apk(latest.get("versionCode").getAsInt(), latest.get("versionName").getAsString()));
        });
    }

    /** The download address of a version, on this server. */
    static String downloadUrl(AppServer.Call call, String versionName) {
        return call.baseUrl() + APK_PATH + "?versionName=" + versionName;
    }

    static void release(AppServer server, int versionCode, String versionName, String description) {
        JsonObject latest = server.seed.getAsJsonObject("appVersion");
        latest.addProperty("versionCode", versionCode);
        latest.addProperty("versionName", versionName);
        latest.addProperty("description", description);
    }

    /** A zip with a manifest entry naming the version and some code bytes (256 KB, fixed per version). */
    static byte[] apk(int versionCode, String versionName) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("package=com.talvatro.yc versionCode=" + versionCode + " versionName=" + versionName)
                    .getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("classes.dex"));
            byte[] code = new byte[256 * 1024];
            new Random(versionCode).nextBytes(code);
            zip.write(code);
        }
        return bytes.toByteArray();
    }
}
