package fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldevex.kds.app.databinding.LoginFragmentLoginBinding;
import com.eldevex.kds.app.ui.login.LoginMode;

/**
 * The login form of LoginActivity: login (e-mail), password and the optional support password.
 * The login button hands them to the activity, which must implement LoginSubmitListener.
 */
public final class LoginFragment extends Fragment {
    public LoginFragmentLoginBinding binding;
    public LoginMode mode;

    public interface LoginSubmitListener {
        void onLoginSubmit(String email, String password, String domain);
    }

    public static LoginFragment newInstance(LoginMode mode) {
        LoginFragment fragment = new LoginFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("mode", mode);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LoginFragmentLoginBinding.inflate(inflater, container, false);
        if (getArguments() != null) {
            mode = (LoginMode) getArguments().getSerializable("mode");
        }
        binding.loginButton.setOnClickListener(view -> {
            String supportPassword = binding.supportPassword.getText().toString();
            ((LoginSubmitListener) getActivity()).onLoginSubmit(binding.login.getText().toString(),
                    binding.password.getText().toString(), supportPassword.isEmpty() ? null : supportPassword);
        });
        return binding.getRoot();
    }
}
