/*
 * Builds and sends a client's REST calls to its backend server. Each public API method fills a
 * RequestBuilder with a path, parameters, an HTTP verb, a response factory and callbacks, then
 * hands it to dispatch. dispatch either sends the request at once through execute or, while a
 * batch is open, queues it. startBatch and endBatch nest through a depth counter. Closing the
 * outermost batch sends a single queued request alone, or folds two or more into one POST to
 * api/batch whose reply is split back per request. tryRetry resends a failed request once when its
 * error message matches a fixed list, and the last constructed instance is kept in a shared
 * static.
 */
package com.rennonex.k.endpoints;

import com.rennonex.papi.request.RequestBuilder;
import com.rennonex.api.response.ActiveGameSessionsGetResponse;
import com.rennonex.api.response.ApplicationResponse;
import com.rennonex.api.response.AuthenticateResponse;
import com.rennonex.api.response.BatchResponse;
import com.rennonex.api.response.BonusesGetResponse;
import com.rennonex.api.response.BonusesGetResponseV2;
import com.rennonex.api.response.CoinpacksGetResponse;
import com.rennonex.api.response.ConditionalSettingGetResponse;
import com.rennonex.api.response.FriendScoresGetResponse;
import com.rennonex.api.response.FriendsGetResponse;
import com.rennonex.api.response.GameFeatureGetResponse;
import com.rennonex.api.response.GameJoinResponse;
import com.rennonex.api.response.GameListGetResponse;
import com.rennonex.api.response.NoDataResponse;
import com.rennonex.api.response.PapiResponse;
import com.rennonex.api.response.PlainResponse;
import com.rennonex.api.response.ProfileResponse;
import com.rennonex.api.response.PromotionGetResponse;
import com.rennonex.api.response.TrackingResponse;
import com.rennonex.api.response.TransactionsResponse;
import com.rennonex.core2.ErrorState;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.android.Logger;
import com.rennonex.http.AbstractRequestFactory;
import com.rennonex.http.Cancellable;
import com.rennonex.http.ErrorMessageProvider;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.RequestListener;
import com.rennonex.http.RequestResult;
import com.rennonex.http.ResponseCallback;
import com.rennonex.http.ServerEnvironment;
import com.rennonex.mvc.Scheduler;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.UUID;
import java.util.Vector;

/**
 * Holds the device identity values sent with session and device calls, the batch queue and its
 * depth, and the transport that actually performs requests; the API methods differ mostly in path,
 * verb, parameters and response factory.
 */
public class Papi {
   
   /**
    * Assigned at the start of each constructor call, so getInstance returns the most recently
    * constructed Papi, or null before any exists.
    */
   private static Papi instance;
   
   /**
    * Shared by all instances and changed only through setPapiMode.
    */
   private static int papiMode;
   
   /**
    * setPapiMode checks log.logInfo before its info message; the session methods write their
    * null-track warnings through this channel.
    */
   private static com.rennonex.core.log.Logger log = Check.getChannel("PAPI");

   /**
    * May be null, which execute treats as enabled; when it is present and disabled, execute sends
    * nothing and returns null.
    */
   private final DeviceFlags connection;

   /**
    * An invalid mode is logged when info logging is on and otherwise ignored, so a bad value keeps
    * the mode from the previous call.
    */
   public static void setPapiMode(int mode) {
      if (ServerEnvironment.INSTANCE.isValidEnvironment(mode)) {
         papiMode = mode;
      } else {
         if (log.logInfo) {			
            Check.log("Wrong value passed into setPapiMode - ignoring: "+mode);
         }
      }
   }
   
   /**
    * Sent by the device connect, merge and session calls, each of which sends nothing when this is
    * null.
    */
   private String identifier;
   private String platform;
   private String deviceModel;
   private String deviceVersion;
   private String appVersion;
   /**
    * Its getUrl value is used as the batch authentication_token and as the tracking session_id;
    * RequestBuilder.init receives the same object.
    */
   private ServerUrlSource session;
   
   /**
    * Half-open range: 200 and 299 count as success, 300 does not.
    */
   public static boolean isSuccessCode(int resultCode) {
      return 200 <= resultCode && resultCode<300;
   }
   
   public static boolean isClientErrorCode(int resultCode) {
      return 400 <= resultCode && resultCode<500;
   }
   
   public static Papi getInstance() {
      return instance;
   }
   
   /**
    * Besides the 500 to 599 range, the code -1004 also counts here, which makes the batch callback
    * retry or report every queued request.
    */
   public static boolean isServerErrorCode(int resultCode) {
      return (500 <= resultCode && resultCode<600) || resultCode==-1004;
   }
   
   public static int getPapiMode() {
      return papiMode;
   }
   

   /**
    * Maps any 2xx status to 0 and returns every other status unchanged, e.g. 201 gives 0 and 404
    * gives 404.
    */
   public static int normalizeStatus(int status) {
      return isSuccessCode(status)?0:status;
   }
   
    private AbstractRequestFactory transport;
    /**
     * Requests queued while batchDepth is above zero; emptied when the outermost batch ends or
     * when a new outermost batch starts.
     */
    private Vector<RequestBuilder> pendingRequests;
    /**
     * Nesting count of open batches; only the endBatch call that brings it back to 0 sends
     * anything.
     */
    private int batchDepth;    
      
    /**
     * The platform is checked case-insensitively against three accepted names and stored in lower
     * case, e.g. "Android" becomes "android"; a null or any other value throws
     * IllegalArgumentException.
     */
    public Papi(int papiMode,ErrorMessageProvider errorMessageProvider,String identifier,String platform,String deviceModel,String deviceVersion,String appVersion,ServerUrlSource session2, AbstractRequestFactory transport,DeviceFlags connection,Scheduler scheduler) {
    	instance = this;
    	// Must run before the RequestBuilder.init call below, which reads getPapiMode to choose
    	// its error message.
    	setPapiMode(papiMode);
    	this.connection = connection;
      this.identifier=identifier;
      
      if(platform==null){
         this.platform="noplatform";
         throw new IllegalArgumentException(
            "No platform setup. Please specify the platform for Papi.");
      }else if(!(platform.equalsIgnoreCase("android") || platform.equalsIgnoreCase("ios") || platform.equalsIgnoreCase("development"))){
         throw new IllegalArgumentException(
            "No correct platform setup. Please set your device platform for platogo: only 'android' or 'ios' allowed. ");
      }else{
         this.platform=platform.toLowerCase();
      }
      
      
      this.deviceModel=deviceModel;
      this.deviceVersion=deviceVersion;
      this.appVersion=appVersion;
      this.session=session2;
      this.transport = transport;
      pendingRequests = new Vector<RequestBuilder>();
      RequestBuilder.init(session2, errorMessageProvider.getErrorMessage(getPapiMode()));	        
   }



	/**
	 * Sends one request immediately, bypassing the batch queue. A PapiRequest wraps the builder
	 * and acts as the transport's listener. skipStart suppresses its start notification, which
	 * retries use so a resend is not announced as a new request.
	 */
	private RequestResult execute(RequestBuilder r, boolean skipStart) {
		if ((connection==null)|| (connection.isEnabled())) { 
	        PapiRequest req = new PapiRequest(r);
	        if (!skipStart) {
		        req.notifyStart();
	        }
	        // The transport receives the raw request and the PapiRequest as listener; the returned
	        // handle, paired with the error log, lets the caller cancel the call.
	        Cancellable nc = transport.createRequest(r.request,req);
			return new RequestResult(req.errorLog, nc);
		} else {
			return null;
		}        
	}
	
	/**
	 * Sends at once when no batch is open; otherwise it queues the builder and returns null, so
	 * callers inside a batch get no RequestResult for their call.
	 */
	private RequestResult dispatch(RequestBuilder r) {
		if (batchDepth==0) {
	        return execute(r, false);
		} else {
	        pendingRequests.add(r);
		}
		return null;
	}
	   
   // ****  BATCHING  ****
   public void startBatch() {
      // Only the outermost start brings the depth to 1. Any requests still queued at that point
      // are discarded unsent, so the new batch always starts empty.
      batchDepth++;
      if ((batchDepth==1) && (!pendingRequests.isEmpty())) {
         Logger.info("[PAPI] ERROR: startBatch with non empty queue");
         // clean the batch to recover
         pendingRequests.clear();
      }
   }
   
   /**
    * Closes one batch level and flushes the queue when the outermost level closes. Example: after
    * two startBatch calls and three queued requests, the first endBatch lowers the depth to 1 and
    * sends nothing; the second lowers it to 0 and sends one api/batch POST. With nothing queued,
    * or when called at depth 0, it returns null.
    */
   public RequestResult endBatch() {
      if (batchDepth>0) {
         batchDepth--;
         if (batchDepth==0) {
            // A lone request skips the batch wrapper and keeps its own path, callbacks and retry
            // handling.
            if (pendingRequests.size()==1) {
               RequestBuilder r = pendingRequests.get(0);
               pendingRequests.clear();
               return execute(r, false);
            } else if (pendingRequests.size()>0) {
               // 2+ (standard batch)
               
               Vector<Hashtable<String,Object>> requests = new Vector<Hashtable<String,Object>>();
               // The batch uses the error handler of the last queued request that has one;
               // requests without a handler do not clear an earlier one.
               RequestListener el = null;
               for (int i = 0; i < pendingRequests.size(); i++) {
                  RequestBuilder r = pendingRequests.get(i);
                  if (r._errorHandler != null) {
                     el = r._errorHandler;
                  }
                  // Each entry carries the verb, the relative url and the request's own parameters
                  // when present; the callback matches replies to entries by position, so this
                  // list keeps queue order.
                  Hashtable<String,Object> headers = new Hashtable<String,Object>();
                  headers.put("method", r.request.getMethod());
                  headers.put("url", r._url);
                  if (r._params != null) {
                     headers.put("params", r._params);
                  }
                  requests.add(headers);  
               }
               Hashtable<String,Object> params = new Hashtable<String,Object>();
               params.put("requests", requests);

               // The token is added only when the session source currently has a URL, because a
               // Hashtable rejects null values.
               if (session.getUrl() != null) {
            	   params.put("authentication_token", session.getUrl());
               }
               
               // INLINED MULTICALL CREATION WITH LISTENERS
               final Vector<RequestBuilder> snapshot = (Vector<RequestBuilder>)pendingRequests.clone();
               // Expected reply count; a BatchResponse with any other count is only logged, and
               // none of the queued callbacks fire.
               final int l = pendingRequests.size();
               RequestBuilder b = RequestBuilder.create("api/batch", params, BatchResponse.FACTORY, "POST", new ResponseCallback() {
                  @Override
                  public void onResponse(ParsedResponse response, ErrorState errorState) {
                     // A server error for the whole batch goes to every queued request. The same
                     // response object is tagged with each request in turn, so tryRetry can resend
                     // that request on its own, and only requests not being retried get the
                     // callback.
                     if (isServerErrorCode(response.resultCode)) {
                        for (int i = 0; i < snapshot.size(); i++) {
                           RequestBuilder r = snapshot.get(i);
                           response.data2 = r;
                           if (tryRetry(response)) {
                              ResponseCallback l = r._responseHandler;
                              if (l != null) {
                                 l.onResponse(response, response.status);
                              }
                           }
                        }
                     } else {
                        // Any reply not classed as a server error, client errors included, is read
                        // as a BatchResponse.
                        BatchResponse bres = (BatchResponse)response;
                        if (bres.getCount() == l) {
                           for (int i = 0; i < snapshot.size(); i++) {
                              RequestBuilder r = snapshot.get(i);
                              int status = bres.getStatus(i);
                              // Each sub-reply is parsed by the factory of the request it answers,
                              // using that entry's own status, so a failure of one entry reaches
                              // only that entry's handler.
                              ParsedResponse res = r._responseFactory.createResponse(bres.getBody(i), null, status);
                              // Tagging the response with its request lets tryRetry find and
                              // resend it; without the tag, tryRetry returns true and never
                              // retries.
                              res.data2 = r;
                              if (tryRetry(res)) {
                                 ResponseCallback l = r._responseHandler;
                                 if (l != null) {
                                    l.onResponse(res, res.status);
                                 }
                              }
                           }
                        } else {
                           Logger.info("[PAPI] ERROR: Number of responses doesn't match number of requests");
                        }
                     }
                  }
               }, el, false);
               pendingRequests.clear();
               // The depth is already 0 here, so dispatch sends the batch at once instead of
               // queuing it again.
               return dispatch(b);
            }
         }
      } else {
         Logger.info("[PAPI] ERROR: endBatch without startBatch");
      }      
      return null;
   }

   // ******************************************
   // ***** API SECTION STARTS HERE  ***********
   // ******************************************	

   public RequestResult getSettings(ResponseCallback l, RequestListener el) {    
       // All listed settings groups are fetched in one call, with the array sent as the value of
       // the groups parameter.
       String[] groups = {"application", "big_win", "facebook_connect_bonus", "invite_bonus", "gift_bonus"};
       
       Hashtable<String, Object> params = new Hashtable<String,Object>();
       params.put("groups", groups);

       RequestBuilder b = RequestBuilder.create(
              "api/v2/settings", 
               params, 
               ApplicationResponse.FACTORY, 
               "GET", 
               l,
               el);
       // Unlike most methods here, which drop it, this returns the RequestResult; the value is
       // null while a batch is open or the connection is disabled.
       return dispatch(b);
   }


   /**
    * Cheat calls send nothing for values below 1. Parameters are an array of alternating names and
    * values, e.g. level 5 gives {"level_id", "5"}.
    */
   public void setLevelCheat(int level, ResponseCallback callback, RequestListener errorHandler) {
      if (level > 0) {
         String []params =  {"level_id", Integer.toString(level)};
         RequestBuilder b = 
               RequestBuilder.create(
                  "/dev/cheats/level", 
                  params, 
                  PapiResponse.FACTORY, 
                  "PUT", 
                  callback, 
                  errorHandler);
         dispatch(b);
      }
   }

   public void addXpCheat(int xp, ResponseCallback callback, RequestListener errorHandler) {
      if (xp > 0) {
         String []params =  {"xp", Integer.toString(xp)};
         RequestBuilder b = 
               RequestBuilder.create(
                  "/dev/cheats/xp", 
                  params, 
                  PapiResponse.FACTORY, 
                  "POST", 
                  callback, 
                  errorHandler);
         dispatch(b);
      }
   }

   public void addBonusCheat(String bonusType, ResponseCallback l, RequestListener el) {
      // A null or empty bonus type sends nothing.
      if(bonusType!=null && bonusType.length()>0){
         String []params =  {"bonus_type",bonusType};
         RequestBuilder b = 
               RequestBuilder.create(
                  "/dev/cheats/bonuses", 
                  params, 
                  PapiResponse.FACTORY, 
                  "POST", 
                  l, 
                  el);
         dispatch(b);
      }
   }

   public void removeBonusCheat(String bonusType,ResponseCallback l, RequestListener el) {
      if(bonusType!=null && bonusType.length()>0){
         // Removal sends the bonus type under the key type, while addBonusCheat uses bonus_type.
         String []params = {"type",bonusType};
         RequestBuilder b = 
               RequestBuilder.create(
                  "/dev/cheats/bonuses", 
                  params, 
                  PapiResponse.FACTORY, 
                  "DELETE", 
                  l, 
                  el);
         dispatch(b);
      }
   }
   public void addCreditsCheat(int credits, ResponseCallback callback, RequestListener errorHandler) {
      if (credits > 0) {
         String[] params = {"credits", Integer.toString(credits)};
         RequestBuilder b =
               RequestBuilder.create(
                  "/dev/cheats/credits",
                  params, 
                  PapiResponse.FACTORY, 
                  "POST",
                      callback,  
                      errorHandler);
             dispatch(b);
      }
   }

   /**
    * The id goes into both the path and the parameters, e.g. 7 gives /dev/cheats/device/7 with
    * id=7.
    */
   public void removeDeviceCheat(int deviceId, ResponseCallback l, RequestListener el) {
      String id = Integer.toString(deviceId);
      String[] params = {"id", id};
      RequestBuilder b =
            RequestBuilder.create(
               "/dev/cheats/device/"+id,
               params, 
               PapiResponse.FACTORY, 
               "DELETE",
               l,  
               el);
      dispatch(b);
   }
      
   // ****** Preferences

   public void setPreference(String name, int value, RequestListener el, ResponseCallback l) {    
       // The preference name is appended to the path as given, and the int value is sent as its
       // decimal string.
       String[] params = {"value", Integer.toString(value)};
       RequestBuilder b = RequestBuilder.create(
              "api/v2/me/preferences/"+name, 
              params, 
              PapiResponse.FACTORY, 
              "PUT", 
              l,
              el);
      dispatch(b);
   }
   
   /**
    * The int appVersion argument, not the appVersion field, is what gets sent, alongside the
    * lower-case platform stored by the constructor.
    */
   public void getConditionalSettings(String name, int appVersion, ResponseCallback l, RequestListener el) {
       //platform and app version
       String[] params = {"platform", platform,"app_version",Integer.toString(appVersion)};

       RequestBuilder b = RequestBuilder.create(
              "api/v2/conditional_settings/"+name, 
              params,
              ConditionalSettingGetResponse.FACTORY, 
              "GET", 
              l,
              el);
      dispatch(b);       
   }

   
   public void getCoinPacks(Integer promotionId, ResponseCallback l, RequestListener el) {
      // Provider is apple for the ios platform and google for android and development; the
      // currency is always USD, and promotion_id is sent only when one is given.
      String provider = "google";
      if (platform.equalsIgnoreCase("ios")) {
         provider = "apple";
      }
      
      Hashtable<String, Object> params = new Hashtable<String,Object>();
      params.put("provider", provider);

      if (promotionId != null) {
    	  params.put("promotion_id", promotionId);
      }
      
      params.put("currency", "USD");

      RequestBuilder b = RequestBuilder.create(
            "api/v2/coinpacks", 
            params,
            CoinpacksGetResponse.FACTORY, 
            "GET", 
             l,
            el);
      dispatch(b);           
   }

	public void trackEvent(String key, String targetId,String track,
			ResponseCallback l) {

	    Hashtable<String,Object> params = new Hashtable<String,Object>();
	    params.put("key", key);
	    if (targetId!=null) {
	        params.put("target_id", targetId);
	    }
	    
	    // session_id prefers the session source URL and falls back to track; when both are null
	    // the parameter is omitted. No error listener is passed to the builder.
	    if(session.getUrl()!=null){
	         params.put("session_id", session.getUrl());
	    }else if (track!=null){
            params.put("session_id", track);
	    }
      
      params.put("platform", platform);

	    RequestBuilder b = RequestBuilder.create(
              "api/v2/trackings/event",  
	           params, 
	           TrackingResponse.FACTORY, 
	           "POST", 
               l,
	           null);
	    dispatch(b);
	}

   public void getMe(ResponseCallback l, RequestListener el) {
       // (String[])null selects the array overload of RequestBuilder.create; a bare null would be
       // ambiguous between the array and Hashtable overloads.
       RequestBuilder b = 
             RequestBuilder.create(
                "api/v2/me", 
                (String[])null, 
                ProfileResponse.FACTORY, 
                "GET", 
                l, 
                el);
      dispatch(b);
   }
   
   /**
    * Uses the profile factory, so the callback receives the reply parsed as a profile.
    */
   public void synchronizeCredits(ResponseCallback l, RequestListener el) {
      RequestBuilder b = 
            RequestBuilder.create(
               "api/v2/nrgs/synchronize_credits", 
               (String[])null, 
               ProfileResponse.FACTORY, 
               "POST", 
               l, 
               el);
      dispatch(b);
   }

   public void registerNrgsUser(ResponseCallback l, RequestListener el) {
      RequestBuilder b = 
            RequestBuilder.create(
               "api/v2/nrgs/register_user", 
               (String[])null, 
               PapiResponse.FACTORY, 
               "POST", 
               l, 
               el);
      dispatch(b);
   }
   
   public void refreshFacebookProfile(ResponseCallback l, RequestListener el) {
      RequestBuilder b = 
            RequestBuilder.create(
                    "api/v2/facebook_profile/refresh", 
                    (String[])null, 
                    ProfileResponse.FACTORY, 
                    "POST", 
                    l, 
                    el);
       dispatch(b);
   }
   
   public void disconnectFacebookProfile(ResponseCallback l, RequestListener el) {
       RequestBuilder b = 
             RequestBuilder.create(
                "api/v2/facebook_profile/disconnect", 
                (String[])null, 
                ProfileResponse.FACTORY, 
                "POST", 
                l, 
                el);
       dispatch(b);
   }

   /**
    * The award and refresh bonus calls share BonusesGetResponse.FACTORY, so their callbacks
    * receive the same response type as getBonuses.
    */
   public void awardDailyBonus(ResponseCallback l, RequestListener el) {
    RequestBuilder b = 
       RequestBuilder.create(
            "api/v2/bonus/daily/award", 
            (String[])null, 
            BonusesGetResponse.FACTORY, 
            "POST", 
             l, 
            el);
    dispatch(b);
    }


   public void awardTimedBonus(ResponseCallback l, RequestListener el) {
    RequestBuilder b = 
       RequestBuilder.create(
            "api/v2/bonus/timed/award", 
            (String[])null, 
            BonusesGetResponse.FACTORY, 
            "POST", 
            l, 
            el);
    dispatch(b);
    }

   public void refreshTimedBonus(ResponseCallback l, RequestListener el) {
    RequestBuilder b = 
          RequestBuilder.create(
             "api/v2/bonus/timed/refresh", 
             (String[])null, 
             BonusesGetResponse.FACTORY, 
             "POST", 
             l, 
             el);
    dispatch(b);
    }

   /**
    * deviceId is sent as its decimal string under device_id.
    */
   public void awardFacebookConnectBonus(int deviceId, ResponseCallback l, RequestListener el) {
    RequestBuilder b = 
          RequestBuilder.create(
             "api/v2/bonus/facebook_connect/award", 
             new String[]{"device_id", Integer.toString(deviceId)}, 
             BonusesGetResponse.FACTORY, 
             "POST", 
             l, 
             el);
    dispatch(b);
    }

   /**
    * The id is formatted into the path, e.g. 42 gives api/v2/bonuses/42/claim.
    */
   public void claimBonus(int id, ResponseCallback l, RequestListener el) {
    RequestBuilder b = 
          RequestBuilder.create(
             String.format("api/v2/bonuses/%d/claim", id),
             (String[])null, 
             PapiResponse.FACTORY, 
             "POST",
             l, 
             el);
    dispatch(b);
   }


   public void claimBonuses(ResponseCallback l, RequestListener el) {
    RequestBuilder b = 
          RequestBuilder.create(
             "api/v2/bonuses/claim", 
             (String[])null, 
             PapiResponse.FACTORY, 
             "POST", 
             l, 
             el);
    dispatch(b);
    }

   public void verifyGooglePurchase(String receipt, String signature, String currency, 
         ResponseCallback l, RequestListener el, String promoId) {
      // Nothing is sent without a receipt; promotion_id is added only when promoId is non-empty.
      if(receipt!=null){
         Hashtable<String,Object> params = new Hashtable<String,Object>();
         params.put("receipt", receipt);
         params.put("signature", signature);
         params.put("currency", currency);
         
         if (promoId != null && promoId.length() > 0) {
        	 params.put("promotion_id", promoId);
         }
         
         RequestBuilder b = RequestBuilder.create(
              "api/v2/purchases/google/verify_locally",  
              params, 
              TransactionsResponse.FACTORY, 
              "POST", 
              l,
              el);
        dispatch(b);      
      }
   }
   
   
   public void createFacebookSession(String fbProfileId, String token, 
         String track, ResponseCallback l, RequestListener el){
      
      // A null track becomes a random UUID, so a session_id is always sent. Null token and profile
      // id become empty strings, since a Hashtable rejects null values.
      if(track==null){
         log.error("#################################################################################");
         log.error("###   UUID (track) was null. If this is not a JUnitTest, please contact Sam.  ###");
         log.error("#################################################################################");
         track = UUID.randomUUID().toString();
      }
      if(token==null) {
         token="";
      }
      if (fbProfileId==null) {
         fbProfileId="";
      }
      
	  
      Hashtable<String,Object> params = new Hashtable<String,Object>();
      params.put("session_id", track);
      params.put("id", fbProfileId);
      params.put("platform", platform);
      params.put("token", token);
      params.put("properties[device_platform]", platform);
      // Device model, device version and app version are sent only together, when all three are
      // known.
      if(deviceModel!=null && deviceVersion!=null && appVersion!=null){
        params.put("properties[device_model]", deviceModel);
        params.put("properties[device_version]", deviceVersion);
        params.put("properties[app_version]", appVersion);
      }

      Logger.info("[FB] PAPI sessions/FacebookProfile");
      RequestBuilder b = RequestBuilder.create(
              "api/v2/sessions/facebook_profile", 
               params, 
               AuthenticateResponse.FACTORY, 
               "POST", 
               l, 
               el, 
               false);
      dispatch(b);

   }

   public void connectFacebookProfile(String id, String token, 
         ResponseCallback l, RequestListener el) {
      // Sends nothing unless both id and token are present.
      if (id != null && token != null) {
         String[] params = {"id",id,"token",token};
         RequestBuilder b = RequestBuilder.create(
                 "api/v2/facebook_profile/connect", 
                 params, 
                 AuthenticateResponse.FACTORY, 
                 "POST", 
                 l, 
                 el);
         dispatch(b);
      }
   }
   
   public void mergeFacebookProfile(String id, String token, ResponseCallback l, RequestListener el) {

      // Same parameters as connectFacebookProfile but a different path; again nothing is sent
      // unless both id and token are present.
      if (id != null && token != null) {
         String[] params = {"id",id,"token",token};
         RequestBuilder b = RequestBuilder.create(
                 "api/v2/facebook_profile/merge_connect", 
                 params, 
                 AuthenticateResponse.FACTORY, 
                 "POST", 
                 l, 
                 el);
         dispatch(b);
      }
   }
   
   public void sendFacebookInvites(String[] ids, ResponseCallback l, RequestListener el) {

      // A null or empty id array sends nothing; the ids are copied into a Vector that serves as
      // the list value.
      if (ids != null && ids.length > 0) {
         Hashtable<String,Object> params = new Hashtable<String,Object>();
         params.put("facebook_profile_ids", new Vector(Arrays.asList(ids)));

         RequestBuilder b = RequestBuilder.create(
                 "api/v2/facebook/invites", 
                 params, 
                 PlainResponse.FACTORY, 
                 "POST", 
                  l, 
                 el);
         dispatch(b);          
      }
   }
   
   public void sendGifts(String[] ids, Integer template, String requestId, ResponseCallback l, RequestListener el) {

      if (ids != null && ids.length > 0) {
         Hashtable<String,Object> params = new Hashtable<String,Object>();
         // gift_template_id is sent only when template is non-null, and the ids travel as a
         // Vector, as in the invites call.
         if (template != null) {
        	 params.put("gift_template_id", template);
         }
         
         params.put("facebook_profile_ids", new Vector(Arrays.asList(ids)));

         params.put("facebook_request_id", requestId);
         
         RequestBuilder b = RequestBuilder.create(
                 "api/v2/facebook/gifts", 
                 params, 
                 NoDataResponse.FACTORY, 
                 "POST", 
                  l, 
                 el);
         dispatch(b);          
      }
   }
   
   
   public void updateNotificationChannels(String[] channels,String token,
        ResponseCallback l, RequestListener el) {
         // The token is formatted into the path with %s, so the device is addressed by its token,
         // and the channels are sent as a Vector.
         Hashtable<String,Object> params = new Hashtable<String,Object>();
         params.put("channels", new Vector(Arrays.asList(channels)));

         RequestBuilder b = RequestBuilder.create(
                 String.format("api/v2/devices/%s/notifications", token),
                 params, 
                 PapiResponse.FACTORY, 
                 "PUT", 
                  l, 
                 el);
         dispatch(b);          
   }
   
   public void getGameFeatures(ResponseCallback l, RequestListener el) {        

      // (Hashtable<String, Object>)null picks the Hashtable overload of create, so the request
      // carries no parameters.
      RequestBuilder b = RequestBuilder.create(
              "api/v2/game_feature", 
              (Hashtable<String, Object>)null, 
              GameFeatureGetResponse.FACTORY, 
              "GET", 
              l, 
              el);
      dispatch(b);
   }
   
   public void getGames(String game_list_key, ResponseCallback l, RequestListener el) {        
       // With no list key, params stays null and the request goes out without parameters.
       Hashtable<String, Object> params = null;
       if (game_list_key != null) {
    	   params = new Hashtable<String, Object>();
           params.put("game_list_key", game_list_key);
       }

       RequestBuilder b = RequestBuilder.create(
              "api/v2/games", 
              params, 
              GameListGetResponse.FACTORY, 
              "GET", 
              l, 
              el);
      dispatch(b);
   }

   public void getBonuses(ResponseCallback l, RequestListener el){
       RequestBuilder b = RequestBuilder.create(
              "api/v2/bonuses",
              (String[])null, 
              BonusesGetResponse.FACTORY, 
              "GET", 
              l, 
              el);
      dispatch(b);    
   }

   public void getLinkCampaignBonuses(String key, ResponseCallback l, RequestListener el) {
       // The key must be non-null and non-empty. It is sent in both the path and the parameters,
       // e.g. abc gives api/v2/link_campaigns/abc/bonuses with key=abc, and the reply is parsed by
       // the V2 bonuses factory.
       if (key != null && !key.isEmpty() && !key.equals("")) {
           Hashtable<String,Object> params = new Hashtable<String,Object>();
           params.put("key", key);

           RequestBuilder b = RequestBuilder.create(
                   String.format("api/v2/link_campaigns/%s/bonuses", key),
                   params,
                   BonusesGetResponseV2.FACTORY,
                   "POST",
                   l,
                   el);
           dispatch(b);
       }
   }

	/**
	 * The game id is formatted into the path, e.g. 3 gives api/v2/games/3/sessions; this method
	 * takes the error listener before the callback, as setPreference does.
	 */
	public void createSession(int game_id,RequestListener el,ResponseCallback l){
		RequestBuilder b = RequestBuilder.create(
                 String.format("api/v2/games/%d/sessions", game_id), 
                 (String[])null, 
                 GameJoinResponse.FACTORY, 
                 "POST", 
                 l,
                 el);
       dispatch(b);		
	}
   
   // ****  RETRY SYSTEM 
   
   private static String[] retryErrorCodes = { 
      "query_timeout", 
      "nrgs_error, status", 
      "unknown, status", 
      "bad_gateway, status", 
      "database_connection",
      "service_unavailable",
      "nrgs_unavailable",
      "nrgs_timeout",
      "gateway_timeout"
   };
   
   
   /**
    * Resends a failed request at most once, when its parsed error message exactly equals an entry
    * of retryErrorCodes; the request must be attached as data2 and the response must be a
    * PapiResponse. Example: a first failure with attempts 0 raises attempts to 1, re-executes, and
    * returns false so the caller holds back the callback; a second failure finds attempts at 1 and
    * returns true. Every other case also returns true.
    */
   public boolean tryRetry(ParsedResponse response) {
      if (response.data2 != null) {
         if (response instanceof PapiResponse) {
            PapiResponse res = (PapiResponse)response;
            RequestBuilder r = (RequestBuilder)response.data2;
            if (r.attempts < 1) {
               for (int i = 0; i < retryErrorCodes.length; i++) {
                  if (retryErrorCodes[i].equals(res.errorMessage)) {
                     r.attempts++;
                     Logger.info(String.format("[PAPI] Retry %s - (%d, %s)", r._url, res.resultCode, res.errorMessage));
                     // Calls execute rather than dispatch, so the retry goes out at once even
                     // while a batch is open; skipStart keeps it from announcing the request
                     // again.
                     execute(r, true);
                     return false; // Retry on-going so notification should not be sent
                  }
               }
            }
         }                  
      }
      return true;
   }

	public void connectDevice(ResponseCallback l, RequestListener el) {
		// Sends only the identifier, and nothing at all when the identifier is null; mergeDevice
		// follows the same rule with a different path.
		if(identifier!=null){
			RequestBuilder b = RequestBuilder.create(
	                 "api/v2/devices/switch_connect", 
	                 new String[]{ "identifier", identifier }, 
	                 AuthenticateResponse.FACTORY, 
	                 "POST", 
	                 l, 
	                 el);
	         dispatch(b);
		}
	}

   public void getBestPromotions(ResponseCallback l, RequestListener el) {		
      // (String[])null again picks the array overload, so the request carries no parameters.
      RequestBuilder b = RequestBuilder.create(
            "api/v2/promotions/best", 
            (String[])null, 
            PromotionGetResponse.FACTORY, 
            "GET", 
            l, 
            el);
      dispatch(b);
	}
	   
	   public void mergeDevice(ResponseCallback l, RequestListener el) {
	      if(identifier!=null){
	         RequestBuilder b = 
	               RequestBuilder.create(
	                       "api/v2/devices/merge_connect", 
	                       new String[]{ "identifier", identifier }, 
	                       AuthenticateResponse.FACTORY, 
	                       "POST", 
	                       l, 
	                       el);
	            dispatch(b);
	      }
	   }
	   
	   public void createDeviceSession(String track, ResponseCallback l, RequestListener el) {
	      // A null track is replaced before the identifier check, so the error lines are logged
	      // even when nothing is sent afterwards.
	      if(track==null){
	         log.error("#################################################################################");
	         log.error("###   UUID (track) was null. If this is not a JUnitTest, please contact Sam.  ###");
	         log.error("#################################################################################");
	         track = UUID.randomUUID().toString();
	      }
	      
	      if(identifier==null){
	         return;
	      }
	      Hashtable<String,Object> params = new Hashtable<String,Object>();
	      params.put("session_id", track);
	      // Hashtable rejects null values; identifier is known to be set at this point.
	      params.put("identifier", identifier);
	      params.put("platform", platform);
	      params.put("properties[device_platform]", platform);
	      // Device properties are included only when all three are known, as in
	      // createFacebookSession.
	      if(deviceModel!=null && deviceVersion!=null && appVersion!=null){
	        params.put("properties[device_model]", deviceModel);
	        params.put("properties[device_version]", deviceVersion);
	        params.put("properties[app_version]", appVersion);
	      }
	      RequestBuilder b = 
	              RequestBuilder.create(
	                      "api/v2/sessions/device", 
	                      params, 
	                      AuthenticateResponse.FACTORY, 
	                      "POST", 
	                      l, 
	                      el, 
	                      false);
	      dispatch(b);
	   }
	   

	   public void connectDeviceWithSession(String track, ResponseCallback l, RequestListener el) {
	      if(track==null){
	         log.error("#################################################################################");
	         log.error("###   UUID (track) was null. If this is not a JUnitTest, please contact Sam.  ###");
	         log.error("#################################################################################");
	         track = UUID.randomUUID().toString();
	      }
	      
	      // Unlike createDeviceSession, the parameters go as a flat name/value array that also
	      // carries the platform and the session id.
	      if(identifier!=null){
	         RequestBuilder b = 
	               RequestBuilder.create(
	                     "api/v2/devices/connect", 
	                     new String[]{ "identifier",identifier,"platform",platform,"session_id",track},
	                     AuthenticateResponse.FACTORY, 
	                     "POST", 
	                     l, 
	                     el);
	         dispatch(b);
	      }
	   }
	   
	   public void getFacebookFriends(ResponseCallback l, RequestListener el) {
	       // No parameters are sent; the reply is parsed by the friends factory.
	       RequestBuilder b = RequestBuilder.create(
	               "api/v2/facebook/friends", 
	               (Hashtable<String, Object>)null, 
	               FriendsGetResponse.FACTORY, 
	               "GET", 
	               l, 
	               el);
	           dispatch(b);
	   }

		public void getFriendsScoreboards(ResponseCallback l, RequestListener el) {
			
		    // No parameters are sent; the reply is parsed by the friend scores factory.
		    RequestBuilder b = RequestBuilder.create(
		            "api/v2/scoreboards/friends", 
		            (Hashtable<String, Object>)null, 
		            FriendScoresGetResponse.FACTORY, 
		            "GET", 
		            l, 
		            el);
		        dispatch(b);
			
		}
	   
	   public void getActiveGameSessions(ResponseCallback l, RequestListener el) {
	       // No parameters are sent; the reply is parsed by the active game sessions factory.
	       RequestBuilder b = RequestBuilder.create(
	               "api/v2/nrgs/active_game_sessions", 
	               (Hashtable<String, Object>)null, 
	               ActiveGameSessionsGetResponse.FACTORY, 
	               "GET", 
	               l, 
	               el);
	           dispatch(b);
		}
}
