/*
 * Retrofit endpoint set in which every call takes its full URL at run time through @Url and emits
 * the response body as a String on an RxJava Observable. It covers a GET, a POST without a body, a
 * multipart upload of one part or of a named map of parts, and a form-encoded POST from a field
 * map.
 */
package com.jason.jlibrary.base.model;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface BaseService {

    @GET
    Observable<String> get(@Url String url);

    @POST
    Observable<String> post(@Url String url);

    @Multipart
    @POST
    Observable<String> uploadsFile(@Url String url, @Part MultipartBody.Part file);

    @Multipart
    @POST
    Observable<String> uploadFiles(@Url String url, @PartMap Map<String, RequestBody> params);

    @FormUrlEncoded
    @POST
    Observable<String> post(@Url String url, @FieldMap Map<String, Object> map);


}
