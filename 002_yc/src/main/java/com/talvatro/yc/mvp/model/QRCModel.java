/*
 * Wraps the QR-code account requests sent through QRCApiService: account info, balance, code data,
 * account application, journey records and refund info. Each call starts from a fresh
 * QRCServiceParams and fills only the fields that request needs. It then serialises the params
 * with the RequestBodyBuilder singleton and returns the Retrofit Observable unsubscribed. Because
 * no params object is ever reused, a value set for one request cannot carry over into another.
 */
package com.talvatro.yc.mvp.model;

import com.talvatro.yc.mvp.contract.QRCContract;
import com.talvatro.yc.mvp.model.api.service.QRCApiService;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.entity.QRAccountInfo;
import com.talvatro.yc.mvp.model.entity.qrcode.QRCAccountRefundInfo;
import com.talvatro.yc.mvp.model.entity.qrcode.QRCData;
import com.talvatro.yc.mvp.model.entity.qrcode.QRCJourneyRecord;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.QRCServiceParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public class QRCModel extends BaseModel implements QRCContract.QRCModel
{
    public QRCModel( IRepositoryManager repositoryManager )
    {
        super( repositoryManager );
    }

    @Override
    public Observable<BaseJson<QRAccountInfo>> getQRAccountInfo()
    {
        // Sends a QRCServiceParams with no fields set. getQRAccountBalance, getQRCData and
        // applyAccount send the same empty params, each to a different endpoint.
        return mRepositoryManager.obtainRetrofitService( QRCApiService.class ).getQRAccountInfo( RequestBodyBuilder.getInstance().build( new QRCServiceParams() ) );
    }

    @Override
    public Observable<BaseJson< List<QRCJourneyRecord> >> getQRJourneyRecords( int pageIndex, int pageSize )
    {
        QRCServiceParams qrcServiceParams = new QRCServiceParams();
        // pageIndex and pageSize are passed through with no range check, so their base and limits
        // are whatever the server accepts.
        qrcServiceParams.setPageIndex( pageIndex );
        qrcServiceParams.setPageSize( pageSize );
        return mRepositoryManager.obtainRetrofitService( QRCApiService.class ).getQRJourneyRecords( RequestBodyBuilder.getInstance().build( qrcServiceParams ) );
    }

    @Override
    public Observable<BaseJson<QRCAccountRefundInfo>> getQRCRefundInfo( int refundChannel, String refundAccountUsername, String refundAccountNo )
    {
        // Only the three refund fields are set; the channel is an int passed through unchanged.
        QRCServiceParams qrcServiceParams = new QRCServiceParams();
        qrcServiceParams.setRefundChannel( refundChannel );
        qrcServiceParams.setRefundAccountUsername( refundAccountUsername );
        qrcServiceParams.setRefundAccountNo( refundAccountNo );
        return mRepositoryManager.obtainRetrofitService( QRCApiService.class ).getQRCRefundInfo( RequestBodyBuilder.getInstance().build( qrcServiceParams ) );
    }

    @Override
    public Observable<BaseJson<QRAccountInfo>> getQRAccountBalance()
    {
        // The body is the same empty one used by getQRAccountInfo, but it goes to another
        // endpoint; the result is still typed as QRAccountInfo.
        return mRepositoryManager.obtainRetrofitService( QRCApiService.class ).getQRAccountBalance( RequestBodyBuilder.getInstance().build( new QRCServiceParams() ) );
    }

    @Override
    public Observable<BaseJson<QRCData>> getQRCData()
    {
        return mRepositoryManager.obtainRetrofitService( QRCApiService.class ).getQRCData( RequestBodyBuilder.getInstance().build( new QRCServiceParams() ) );
    }

    @Override
    public Observable<BaseJson<QRAccountInfo>> applyAccount()
    {
        // The contract's applyAccount maps to the service's applyQRAccount, and the result is
        // again a QRAccountInfo.
        return mRepositoryManager.obtainRetrofitService( QRCApiService.class ).applyQRAccount( RequestBodyBuilder.getInstance().build( new QRCServiceParams() ) );
    }
}
