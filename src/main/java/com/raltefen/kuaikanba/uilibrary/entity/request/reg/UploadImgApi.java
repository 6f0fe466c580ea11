package com.raltefen.kuaikanba.uilibrary.entity.request.reg;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.File;

/**
 * Upload request for an image file. Unlike the JSON requests in this package, getType returns
 * FORM, so the File field goes as form data. addFile sets the file and returns this for chaining.
 */
public class UploadImgApi implements IRequestApi, IRequestType {
    private File file;

    @Override
    public String getApi() {
        return "/api/user/user/upLoadImg";
    }

    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    public UploadImgApi addFile(File file) {
        this.file = file;
        return this;
    }

}
