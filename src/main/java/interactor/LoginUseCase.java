package interactor;

import app.core.PipelineContext;
import app.core.UseCase;

import auth.LoginService;

import com.eldevex.provider.common.exception.ProviderException;

import java.io.IOException;

/**
 * Logs in with the credentials in Params and gives TRUE when the account is logged in.
 */
public final class LoginUseCase extends UseCase {
   public final LoginService loginService;

   public LoginUseCase(PipelineContext useCaseInfo, LoginService loginService) {
      super(useCaseInfo);
      this.loginService = loginService;
   }

   @Override
   public final Object execute(Object param) throws ProviderException, IOException {
      Params params = (Params) param;
      return loginService.login(params.email, params.password, params.domain);
   }

   public static final class Params {
      public final String email;
      public final String password;
      public final String domain;

      public Params(String email, String password, String domain) {
         this.email = email;
         this.password = password;
         this.domain = domain;
      }
   }
}
