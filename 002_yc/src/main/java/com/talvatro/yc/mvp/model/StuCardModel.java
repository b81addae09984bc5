/*
 * Handles the student-card requests through StuCardApiService: the card types open for
 * application, a paged list of application orders, and submitting an application. An application
 * carries four photos as Base64 strings. Each call fills a fresh StuCardServiceParams, serialises
 * it with the RequestBodyBuilder singleton and returns the Retrofit Observable unsubscribed.
 * applyStuCard also writes the length of each photo string to the log before building the body.
 */
package com.talvatro.yc.mvp.model;

import android.util.Log;

import com.talvatro.yc.mvp.contract.StuCardContract;
import com.talvatro.yc.mvp.model.api.service.StuCardApiService;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.entity.stucard.ApplyEnableStuCardsResult;
import com.talvatro.yc.mvp.model.entity.stucard.ApplyStuCardOrder;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.StuCardServiceParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public class StuCardModel extends BaseModel implements StuCardContract.StuCardModel
{
    public StuCardModel( IRepositoryManager repositoryManager )
    {
        super( repositoryManager );
    }

    @Override
    public Observable<BaseJson<ApplyEnableStuCardsResult>> getEnableStuCards()
    {
        // Sends empty params; the result is a single ApplyEnableStuCardsResult rather than a list.
        return mRepositoryManager.obtainRetrofitService( StuCardApiService.class ).getEnableStuCards( RequestBodyBuilder.getInstance().build( new StuCardServiceParams() ) );
    }

    @Override
    public Observable<BaseJson< List<ApplyStuCardOrder> >> getApplyStuCardOrders( int page, int count )
    {
        StuCardServiceParams stuCardServiceParams = new StuCardServiceParams();
        // page and count are passed through unchanged, with no bound checked here.
        stuCardServiceParams.setPage( page );
        stuCardServiceParams.setCount( count );
        return mRepositoryManager.obtainRetrofitService( StuCardApiService.class ).getApplyStuCardOrders( RequestBodyBuilder.getInstance().build( stuCardServiceParams ) );
    }

    @Override
    public Observable<BaseJson> applyStuCard( String stuCardHeighId,
                                              String cardFrontPicBase64,
                                              String cardBackPicBase64,
                                              String oneInchWithHatBase64,
                                              String oneInchWithoutHatBase64,
                                              String stuName,
                                              String stuCardNumber,
                                              String stuCardHeigh,
                                              String stuAddr )
    {
        StuCardServiceParams stuCardServiceParams = new StuCardServiceParams();
        // The parameter names differ from the fields they fill, so this mapping is what the server
        // receives. stuCardHeighId becomes studentCardTypeNo, the with-hat photo becomes
        // studCertPic and the without-hat photo becomes userPic. stuCardNumber becomes idNo,
        // stuCardHeigh becomes phoneNo and stuAddr becomes school.
        stuCardServiceParams.setStudentCardTypeNo( stuCardHeighId );
        stuCardServiceParams.setIdFrontPic( cardFrontPicBase64 );
        stuCardServiceParams.setIdBackPic( cardBackPicBase64 );
        stuCardServiceParams.setStudCertPic( oneInchWithHatBase64 );
        stuCardServiceParams.setUserPic( oneInchWithoutHatBase64 );
        stuCardServiceParams.setUsername( stuName );
        stuCardServiceParams.setIdNo( stuCardNumber );
        stuCardServiceParams.setPhoneNo( stuCardHeigh );
        stuCardServiceParams.setSchool( stuAddr );

        // Only the length of each Base64 photo string is logged, with null counted as 0, so the
        // log shows the upload size without any image data. A null photo has already been set into
        // the params as null.
        Log.e( "StuCardModel", "====>>idFrontPic length:" + ( cardFrontPicBase64 == null ? 0 : cardFrontPicBase64.length() ) );
        Log.e( "StuCardModel", "====>>idBackPic length:" + ( cardBackPicBase64 == null ? 0 : cardBackPicBase64.length() ) );
        Log.e( "StuCardModel", "====>>stuCertPic length:" + ( oneInchWithHatBase64 == null ? 0 : oneInchWithHatBase64.length() ) );
        Log.e( "StuCardModel", "====>>oneInchWithoutHat length:" + ( oneInchWithoutHatBase64 == null ? 0 : oneInchWithoutHatBase64.length() ) );

        return mRepositoryManager.obtainRetrofitService( StuCardApiService.class ).applyStuCard( RequestBodyBuilder.getInstance().build( stuCardServiceParams ) );
    }
}
