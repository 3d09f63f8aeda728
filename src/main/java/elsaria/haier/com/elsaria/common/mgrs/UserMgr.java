/*
 * Singleton holding the current user: init loads it from key-value storage, and flush writes it
 * back and copies its token into the API config's Authorization header. logout swaps in an empty
 * UserInfo, persists it and then posts the logout event. Before init, getUser returns null.
 */
package elsaria.haier.com.elsaria.common.mgrs;

import com.telvarix.component.basic.foundation.api.Api;

import elsaria.haier.com.elsaria.common.beans.UserInfo;
import elsaria.haier.com.elsaria.common.event.UserEvent;
import com.quamenia.app.business.util.KvUtil;

public class UserMgr {
   private static volatile UserMgr sInst;

   public static final String KEY_USER = "KEY_USER";

   private UserInfo mUserInfo;

   private UserMgr(){

   }

   public static UserMgr getInst(){
      if(sInst == null){
         synchronized (UserMgr.class){
            if(sInst == null){
               sInst = new UserMgr();
            }
         }
      }
      return sInst;
   }


   public static void init(){
      // backup never returns null, because a missing stored user becomes a fresh UserInfo.
      getInst().mUserInfo = backup();
      flush();
   }


   public static UserInfo getUser(){
      return getInst().mUserInfo;
   }


   public static void logout(){
      getInst().mUserInfo = new UserInfo();
      flush();
      UserEvent.postUserLogOutEvent();
   }

   private static UserInfo backup(){
      UserInfo userInfo=KvUtil.getObj(KEY_USER,UserInfo.class);
      if(userInfo==null){
         userInfo=new UserInfo();
      }
      return userInfo;
   }

   public static void flush(){
      KvUtil.putObj(KEY_USER,getUser());

      // This runs on every flush, so after each one the header carries the token of the stored
      // user, including the empty user's token after logout.
      Api.config().getHeaders().put("Authorization",getUser().getToken());
   }
}
