/*
 * Declares the Retrofit calls the app makes to its PHP server, each path resolved against the base
 * URL of the Retrofit instance that creates this interface. Every call except ADDFUND is a POST
 * that sends one model object as a JSON body with an explicit JSON content type. ADDFUND is a GET
 * whose six values travel as query parameters. Each method returns an unstarted Call that the
 * caller must execute or enqueue once. Some paths and model types are shared by several methods,
 * so one endpoint can receive different body types.
 */
package com.zenvetec.alpha777.api;

import com.zenvetec.alpha777.model.Basic_SendData;
import com.zenvetec.alpha777.model.DashboardResponse;
import com.zenvetec.alpha777.model.Forget_Response;
import com.zenvetec.alpha777.model.Forget_SendData;
import com.zenvetec.alpha777.model.GameResultResponse;
import com.zenvetec.alpha777.model.GameResultSendData;
import com.zenvetec.alpha777.model.LoginResponse;
import com.zenvetec.alpha777.model.Login_SendData;
import com.zenvetec.alpha777.model.MembershipSendData;
import com.zenvetec.alpha777.model.PaymentResponse;
import com.zenvetec.alpha777.model.PaymentSendData;
import com.zenvetec.alpha777.model.RegistrationResponse;
import com.zenvetec.alpha777.model.Registration_SendData;
import com.zenvetec.alpha777.model.TransferSendData;
import com.zenvetec.alpha777.model.UpdateResponse;
import com.zenvetec.alpha777.model.mpinForgetResponse;
import com.zenvetec.alpha777.model.mpinForgetSendData;
import com.zenvetec.alpha777.model.mpinResponse;
import com.zenvetec.alpha777.model.mpinsenddata;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface api {
 
    @Headers("Content-Type: application/json")
    @POST("login.php")
    Call<LoginResponse> LOGIN_RESPONSE_CALL(
            @Body Login_SendData login);

    /**
     * Posts the same Login_SendData as LOGIN_RESPONSE_CALL but to logins.php, and reads the reply
     * into the same LoginResponse type.
     */
    @Headers("Content-Type: application/json")
    @POST("logins.php")
    Call<LoginResponse> LOGIN_CHECK(
            @Body  Login_SendData login);

    @Headers("Content-Type: application/json")
    @POST("resgiter.php")
    Call<RegistrationResponse> REGISTRATION_RESPONSE_CALL(
            @Body Registration_SendData register);

    @Headers("Content-Type: application/json")
    @POST("dashboard.php")
    Call<DashboardResponse> Dashboard(
            @Body Basic_SendData dashboard);

    @Headers("Content-Type: application/json")
    @POST("forgot.php")
    Call<Forget_Response> FORGET_RESPONSE_CALL(
            @Body Forget_SendData forget);

    @Headers("Content-Type: application/json")
    @POST("transfer.php")
    Call<RegistrationResponse> TRANSFER(
            @Body TransferSendData transfer);

    /**
     * Takes the same TransferSendData and returns the same response type as TRANSFER, only to
     * dashboards.php.
     */
    @Headers("Content-Type: application/json")
    @POST("dashboards.php")
    Call<RegistrationResponse> WHATSAPP(
            @Body TransferSendData transfer);

    /**
     * payment.php is the target of three methods. This one sends PaymentSendData, while
     * SubscribeMembership and PAYMENT_RESPONSE_CALL both send MembershipSendData and differ only
     * in the response type the reply is parsed into.
     */
    @Headers("Content-Type: application/json")
    @POST("payment.php")
    Call<PaymentResponse> PAYMENTT_RESPONSE_CALL(
            @Body PaymentSendData payment);

    /**
     * A GET, so there is no body or JSON header. Retrofit URL-encodes each value and leaves out
     * any query parameter passed as null.
     */
    @GET("pay/index.php")
    Call<LoginResponse> ADDFUND(@Query("token")   String token,
                                @Query("mobile") String Mobile,
                                @Query("subdomain")  String subdomain,
                                @Query("amount")   String amount,
                                @Query("orderid")   String orderid,
                                @Query("tid")   String tid
    );

    /**
     * All six game calls send GameResultSendData and parse GameResultResponse, differing only in
     * the script path.
     */
    @Headers("Content-Type: application/json")
    @POST("game.php")
    Call<GameResultResponse> GAME(
            @Body GameResultSendData result);

    @Headers("Content-Type: application/json")
    @POST("games.php")
    Call<GameResultResponse> GAMES(
            @Body GameResultSendData result);

    @Headers("Content-Type: application/json")
    @POST("games2.php")
    Call<GameResultResponse> GAMESJODI(
            @Body GameResultSendData result);

    @Headers("Content-Type: application/json")
    @POST("gamess.php")
    Call<GameResultResponse> GAMESS(
            @Body GameResultSendData result);

    @Headers("Content-Type: application/json")
    @POST("gamesnew.php")
    Call<GameResultResponse> GAMESNEW(
            @Body GameResultSendData result);

    @Headers("Content-Type: application/json")
    @POST("games_gali.php")
    Call<GameResultResponse> GAMES_GALI(
            @Body GameResultSendData result);

    @Headers("Content-Type: application/json")
    @POST("payment.php")
    Call<RegistrationResponse> SubscribeMembership(
            @Body MembershipSendData membership);

    @Headers("Content-Type: application/json")
    @POST("payment.php")
    Call<PaymentResponse> PAYMENT_RESPONSE_CALL(
            @Body MembershipSendData membership);

    @Headers("Content-Type: application/json")
    @POST("mpinforget.php")
    Call<mpinForgetResponse> FORGETmpin(
            @Body mpinForgetSendData forget);

    /**
     * The body is an UpdateSendData, whose unannotated fields are written or dropped according to
     * how the Gson converter is configured.
     */
    @Headers("Content-Type: application/json")
    @POST("update-profile.php")
    Call<UpdateResponse> UPDATE(
            @Body UpdateSendData forget);

    @Headers("Content-Type: application/json")
    @POST("mpin.php")
    Call<mpinResponse> mpins(
            @Body mpinsenddata response) ;

}
