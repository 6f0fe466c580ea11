/*
 * Exchange request sent to the manor coin path. putParam sets the item id, the granule and
 * liveness amounts, a title and the pay password in one call and returns this. All five fields go
 * in the JSON body, and any int never set is sent as 0.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.manor;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ManorWorldExchangeApi implements IRequestType, IRequestApi {

    private int id;
    private int granule;
    private int liveness;
    private String title;
    private String payPassWord;

    @Override
    public String getApi() {
        return "/api/user/manor/coin";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public ManorWorldExchangeApi putParam(int id, int granule, int liveness,
                                          String title, String payPassWord){
        this.id = id;
        this.granule = granule;
        this.liveness = liveness;
        this.title = title;
        this.payPassWord = payPassWord;
        return this;
    }

}
