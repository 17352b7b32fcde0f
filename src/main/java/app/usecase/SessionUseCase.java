package app.usecase;

import app.core.PipelineContext;
import app.core.UseCase;
import app.kds.sync2.BillSource;
import auth.LoginService;
import app.kotlin.KotlinArrays;

import java.io.IOException;

/**
 * A single class covering three operations. The service type must fit the mode: LoginService for
 * modes 0 and 1, BillSource for any other mode. A mismatch throws ClassCastException.
 */
public final class SessionUseCase extends UseCase {
   public final int mode;
   public final Object service;

   public SessionUseCase(PipelineContext useCaseInfo, Object service, int mode) {
      super(useCaseInfo);
      this.mode = mode;
      this.service = service;
   }

   @Override
   public final Object execute(Object param) throws IOException {
      // the mode selects which service call this use case performs
      switch (this.mode) {
         case 0:
            ((LoginService)this.service).load();
            return Boolean.TRUE;
         case 1:
            // Mode 1 rejects a null param, even though its value is then replaced by the result.
            KotlinArrays.checkParameter(param, "param");
            LoginService session = (LoginService)this.service;
            if (session.isActive()) {
               session.refresh();
               // TRUE means the session was active and has been refreshed. An inactive session is
               // not refreshed and gives FALSE.
               param = Boolean.TRUE;
            } else {
               param = Boolean.FALSE;
            }

            return param;
         default:
            return ((BillSource)this.service).exportDatabase();
      }
   }

   /**
    * This constructor always selects mode 1 and rejects null arguments.
    */
   public SessionUseCase(PipelineContext useCaseInfo, LoginService loginService) {
      super(useCaseInfo);
      KotlinArrays.checkParameter(useCaseInfo, "useCaseInfo");
      KotlinArrays.checkParameter(loginService, "loginService");
      this.mode = 1;
      this.service = loginService;
   }
}
