/*
 * Builds Retrofit clients for the main server and the Nucleus server, taking their base URLs from
 * the "mypref" shared preferences. Each client gets an OkHttp interceptor that buffers every
 * response body into a string and, for non-GET requests whose URL lacks "Login", reads it as a
 * CustomResponse. Depending on the returned token, the interceptor either stores it through
 * CommonService.saveToken or asks CommonService.saveToken2 for a replacement request and sends
 * that once. Both getters overwrite the shared retrofit field, so every call builds a new client.
 * The two body helpers add a token to a form-encoded or a JSON request body.
 */
package com.app.wrench.smartprojectipms.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.customDataClasses.CustomResponse;
import com.app.wrench.smartprojectipms.interfaces.ApiInterface;
import com.app.wrench.smartprojectipms.interfaces.NucleusApiInterface;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiService
{

  /**
   * Shared by both getters and replaced on each call; each getter creates its interface from the
   * instance it has just built.
   */
  private Retrofit retrofit = null;

  private SharedPreferences sharedpreferences;
  private static final String mypreference = "mypref";

  OkHttpClient okHttpClient;
  SharedPreferences.Editor editor;
  /**
   * Writes the body into an okio Buffer and reads it back as UTF-8 text; a null body gives "", and
   * an IOException gives the fixed text "did not work".
   */
  private String bodyToString(final RequestBody request){
    try {
      final RequestBody copy = request;
      final Buffer buffer = new Buffer();
      if(copy != null)
        copy.writeTo(buffer);
      else
        return "";
      return buffer.readUtf8();
    }
    catch (final IOException e){
      return "did not work";
    }
  }

  /**
   * Appends a URL-encoded token field to an existing form body, e.g. "a=1" with token "xyz"
   * becomes "a=1&token=xyz", and an empty body becomes just "token=xyz".
   */
  private RequestBody processFormDataRequestBody(RequestBody requestBody, String token)
  {
    RequestBody token_request = new FormBody.Builder()
            .add("token", token)
            .build();
    String requestBodyString = bodyToString(requestBody);
    // The separator is added only when there is an earlier field to separate from.
    requestBodyString += requestBodyString.length() > 0 ? "&" : "";
    requestBodyString += bodyToString(token_request);
    // The original content type is kept so the server still parses the body as a form.
    requestBody = RequestBody.create(requestBody.contentType(), requestBodyString);
    return requestBody;
  }

  /**
   * Parses the body as a JSON object and adds or overwrites its "Token" key; if the text is not a
   * JSON object, the JSONException is printed and null is returned.
   */
  private RequestBody processApplicationJsonRequestBody(RequestBody oldRequestBody, String token)
  {
    RequestBody requestBody = null;
    String body = bodyToString(oldRequestBody);
    try {
      JSONObject requestBodyJsonObject = new JSONObject(body);
      requestBodyJsonObject.put("Token", token);
      requestBody = RequestBody.create(oldRequestBody.contentType(), requestBodyJsonObject.toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return requestBody;
  }

  /**
   * Builds a new client for the main server on every call, with the base URL read fresh from
   * preferences.
   */
  public ApiInterface getAPI()
    {
      sharedpreferences = MyApplication.getAppContext().getSharedPreferences(mypreference,
              Context.MODE_PRIVATE);
      String baseURL = sharedpreferences.getString("Server_URL", null);
      // EndHttps defaults to 0, so the sub-path is added unless that flag has been set to
      // something else.
      if (baseURL.toLowerCase().startsWith("https://") && sharedpreferences.getInt("EndHttps",0)==0) {
        // HTTPS servers are reached through the "https/" sub-path of the base URL
        baseURL += "https/";
      }

      try
      {
        OkHttpClient.Builder builder=new OkHttpClient.Builder();

        // Application interceptor: every response passes through here before Retrofit converts it.
        builder.addInterceptor(new Interceptor() {
          @Override
          public Response intercept(Chain chain) throws IOException {

            Request request = chain.request();
            Response response = chain.proceed(request);

            // string() consumes the body stream, so every return path below rebuilds the response
            // around rawJson.
            String rawJson = response.body().string();
            CommonService commonService =  new CommonService();
            Gson gson = new Gson();

            CustomResponse response1;

            // Login responses are passed through without any token handling.
            if (request.url().toString().contains("Login"))
            {
              Log.d("hello","hi");
            }

            else if(!request.method().equalsIgnoreCase("GET"))
              {
                // Only non-GET responses are checked for a token.
                try
                {
                  response1 = gson.fromJson(rawJson, CustomResponse.class);

                  // For GetConfiguredForwardMessage, a missing token alone is treated as needing a
                  // new token.
                  if (response1.getToken() == null && request.url().toString().contains("GetConfiguredForwardMessage"))
                  {
                    // saveToken2 returns either a request to resend or null; on null the original
                    // response is returned.
                    Request newRequest = commonService.saveToken2(request,"",chain);
                    if (newRequest == null)
                    {
                      return response.newBuilder()
                              .body(ResponseBody.create(response.body().contentType(), rawJson))
                              .build();
                    }
                    else
                      {
                        // chain.proceed sends the request onward past this interceptor, so the
                        // retried response comes back without this token handling.
                        return chain.proceed(newRequest);
                      }
                  }
                  else if (response1.getToken() == null && response1.getErrorMsg()!=null)
                    {
                      // Renewal happens only when the first error message equals the localized
                      // session-timed-out text; any other error passes through unchanged.
                      if (response1.getErrorMsg().size() > 0 && response1.getErrorMsg().get(0).equalsIgnoreCase(MyApplication.getAppContext().getString(R.string.Str_API__Your_Session_Has_Been_Timed_Out)))
                      {
                        Request newRequest = commonService.saveToken2(request,"",chain);
                        if (newRequest == null)
                        {
                          return response.newBuilder()
                                  .body(ResponseBody.create(response.body().contentType(), rawJson))
                                  .build();
                        }
                        else
                          {
                            return chain.proceed(newRequest);
                          }
                      }
                    }
                  else
                  {
                  // An empty token also triggers a resend through saveToken2.
                  if (response1.getToken().equalsIgnoreCase(""))
                  {
                    Request newRequest = commonService.saveToken2(request,response1.getToken(), chain);
                    if (newRequest == null)
                    {
                      return response.newBuilder()
                              .body(ResponseBody.create(response.body().contentType(), rawJson))
                              .build();
                    }
                    else
                      {
                        return chain.proceed(newRequest);
                      }
                  }
                  else
                  {
                    // A non-empty token is stored so that later requests can use it.
                    commonService.saveToken(response1.getToken());
                  }
                  }
                } catch (Exception e)
                {
                  // Parse errors and null fields (for example, a null token with no error list)
                  // end up here; the response is then returned unchanged.
                  Log.d("e",e.toString());
                }
              }

            return response.newBuilder()
                    .body(ResponseBody.create(response.body().contentType(), rawJson))
                    .build();

          }
        }).connectTimeout(60L, TimeUnit.MINUTES)
                .readTimeout(60L, TimeUnit.MINUTES)
                .writeTimeout(60L,TimeUnit.MINUTES)
                .retryOnConnectionFailure(false);

        // Retrofit needs the base URL to end in '/'. A build failure is logged and rethrown, so
        // create below never uses whatever retrofit already held.
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
      }

      catch (Exception e)
      {
        Log.d("e",e.toString());
        // Wrapping the failure stops retrofit.create from running on a client that was not built.
        throw new IllegalStateException(e);
      }

      return retrofit.create(ApiInterface.class);
    }

  /**
   * Same construction for the Nucleus server, but with no "https/" suffix and simpler token
   * handling.
   */
  public NucleusApiInterface getNucleusAPI()
  {
    sharedpreferences = MyApplication.getAppContext().getSharedPreferences(mypreference,
            Context.MODE_PRIVATE);
    String baseURL = sharedpreferences.getString("NucleusServerUrl", null);

    try
    {
      OkHttpClient.Builder builder=new OkHttpClient.Builder();

      builder.addInterceptor(new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {

          Request request = chain.request();
          Response response = chain.proceed(request);

          String rawJson = response.body().string();
          CommonService commonService =  new CommonService();
          Gson gson = new Gson();

          CustomResponse response1;

          // Login and GET responses skip token handling here as well.
          if (!request.url().toString().contains("Login") && !request.method().equalsIgnoreCase("GET"))
          {
            try
            {
              response1 = gson.fromJson(rawJson, CustomResponse.class);

              // A null token makes this call throw; the catch below logs it, and the response is
              // returned unchanged.
              if (response1.getToken().equalsIgnoreCase(""))
              {
                Request newRequest = commonService.saveToken2(request,response1.getToken(), chain);
                if (newRequest == null)
                {
                  return response.newBuilder()
                          .body(ResponseBody.create(response.body().contentType(), rawJson))
                          .build();
                }
                else
                {
                  return chain.proceed(newRequest);
                }
              }
              else
              {
                // A non-empty token is stored through CommonService.
                commonService.saveToken(response1.getToken());
              }
            } catch (Exception e)
            {
              Log.d("e",e.toString());
            }
          }

          return response.newBuilder()
                  .body(ResponseBody.create(response.body().contentType(), rawJson))
                  .build();

        }
      }).connectTimeout(60L, TimeUnit.MINUTES)
              .readTimeout(60L, TimeUnit.MINUTES)
              .writeTimeout(60L,TimeUnit.MINUTES)
              .retryOnConnectionFailure(false);

      retrofit = new Retrofit.Builder()
              .client(builder.build())
              .baseUrl(baseURL)
              .addConverterFactory(GsonConverterFactory.create())
              .build();
    }

    catch (Exception e)
    {
      Log.d("e",e.toString());
      throw new IllegalStateException(e);
    }

    return retrofit.create(NucleusApiInterface.class);
  }
  }
