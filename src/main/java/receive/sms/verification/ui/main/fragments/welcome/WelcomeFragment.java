/*
 * Sets up the welcome screen once its layout has been inflated. It looks up each required child
 * view in a fixed order, throws a NullPointerException naming the first one that is absent, and
 * packs them all into a FragmentWelcomeBinding stored in binding. It then requires a host activity
 * that yields a MainViewModel, hides the toolbar's back button, and subscribes throttled click
 * streams on the continue, menu, Facebook, Telegram and rate views. Each stream goes to a consumer
 * object that receives this fragment.
 */
package receive.sms.verification.ui.main.fragments.welcome;

import toolbar.ToolbarBinding;

import reactive.Observable;

import handlers.FacebookClickConsumer;
import handlers.MenuClickConsumer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import callbacks.TelegramClickConsumer;

import welcome.WelcomeClickConsumer;

import runtime.Intrinsics;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding4.view.RxView;

import checks.Checks;

import receive.sms.verification.R;
import receive.sms.verification.ui.main.MainViewModel;

import databinding.FragmentWelcomeBinding;

public final class WelcomeFragment extends Hilt_WelcomeFragment {
    /**
     * Assigned only in onViewCreated after every view is found. Each later read in that method
     * re-checks it and throws the uninitialized-property exception if it is null.
     */
    public FragmentWelcomeBinding binding;
    public static final int initialState = 0;

    public WelcomeFragment() {
        // Passing the layout id lets Fragment inflate fragment_welcome itself, so onViewCreated
        // receives that layout's root.
        super(R.layout.fragment_welcome);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // missingId always holds the id of the lookup in progress. When a lookup returns null,
        // control drops out of every nested if to the throw at the end. Example: if ivTelegram is
        // absent, missingId is R.id.ivTelegram and the message names that resource.
        int missingId = R.id.clRate;
        ConstraintLayout clRate = (ConstraintLayout) Checks.findChildViewById(view, R.id.clRate);
        if (clRate != null) {
            missingId = R.id.ivContinue;
            ImageView ivContinue = (ImageView) Checks.findChildViewById(view, R.id.ivContinue);
            if (ivContinue != null) {
                missingId = R.id.ivFacebook;
                ImageView ivFacebook = (ImageView) Checks.findChildViewById(view, R.id.ivFacebook);
                if (ivFacebook != null) {
                    missingId = R.id.ivTelegram;
                    ImageView ivTelegram = (ImageView) Checks.findChildViewById(view, R.id.ivTelegram);
                    if (ivTelegram != null) {
                        missingId = R.id.toolbar;
                        View toolbarView = Checks.findChildViewById(view, R.id.toolbar);
                        if (toolbarView != null) {
                            // The included toolbar is bound as its own ToolbarBinding, which later
                            // supplies ibBack and ibMenu.
                            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                            missingId = R.id.tvDesc;
                            TextView tvDesc = (TextView) Checks.findChildViewById(view, R.id.tvDesc);
                            if (tvDesc != null) {
                                missingId = R.id.tvFreeNumbers;
                                TextView tvFreeNumbers = (TextView) Checks.findChildViewById(view, R.id.tvFreeNumbers);
                                if (tvFreeNumbers != null) {
                                    missingId = R.id.tvRateUS;
                                    TextView tvRateUS = (TextView) Checks.findChildViewById(view, R.id.tvRateUS);
                                    if (tvRateUS != null) {
                                        missingId = R.id.tvVirtualNumbers;
                                        TextView tvVirtualNumbers = (TextView) Checks.findChildViewById(view, R.id.tvVirtualNumbers);
                                        if (tvVirtualNumbers != null) {
                                            // The root view is cast to ScrollView, so the layout
                                            // root must be one or this line throws
                                            // ClassCastException.
                                            this.binding = new FragmentWelcomeBinding((ScrollView) view, clRate, ivContinue, ivFacebook, ivTelegram, toolbarBinding,
                                                    tvDesc, tvFreeNumbers, tvRateUS, tvVirtualNumbers);
                                            FragmentActivity activity = this.getActivity();
                                            // ViewModelProvider on the activity returns the
                                            // activity-scoped instance, shared with other
                                            // fragments of that activity. Without an activity the
                                            // result is null.
                                            MainViewModel mainViewModel = activity != null ? new ViewModelProvider(activity).get(MainViewModel.class) : null;
                                            if (mainViewModel == null) {
                                                // sneakyThrow rethrows the checked Exception without
                                                // a throws clause. The outer throw is never reached
                                                // and only marks that this branch does not continue.
                                                throw sneakyThrow(new Exception("Invalid Activity"));
                                            }
                                            FragmentWelcomeBinding currentBinding = this.binding;
                                            if (currentBinding == null) {
                                                // The helper always throws, so the throw null after
                                                // it only closes the branch.
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            ((ImageButton) currentBinding.toolbar.ibBack).setVisibility(View.GONE);

                                            currentBinding = this.binding;
                                            if (currentBinding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            ImageView continueButton = currentBinding.ivContinue;
                                            Intrinsics.checkNotNullExpressionValue(continueButton, "binding.ivContinue");
                                            // RxView.clicks emits one item per click on the view.
                                            Observable continueClicks = RxView.clicks(continueButton);
                                            // The same unit serves every stream. Example window:
                                            // taps at 0.0 s, 0.5 s and 2.1 s deliver the first and
                                            // third to the consumer and drop the second.
                                            TimeUnit unit = TimeUnit.SECONDS;
                                            // Each click stream ignores repeated taps within two seconds
                                            continueClicks.throttleFirst(2L, unit).subscribe(new WelcomeClickConsumer(this, 0));

                                            currentBinding = this.binding;
                                            if (currentBinding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            // ibMenu comes from the toolbar binding, so the menu
                                            // button lives in the included toolbar layout, not
                                            // among the fragment's own views.
                                            ImageButton menuButton = (ImageButton) currentBinding.toolbar.ibMenu;
                                            Intrinsics.checkNotNullExpressionValue(menuButton, "binding.toolbar.ibMenu");
                                            RxView.clicks(menuButton).throttleFirst(2L, unit).subscribe(new MenuClickConsumer(this, 5));

                                            currentBinding = this.binding;
                                            if (currentBinding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            ImageView facebookButton = currentBinding.ivFacebook;
                                            Intrinsics.checkNotNullExpressionValue(facebookButton, "binding.ivFacebook");
                                            RxView.clicks(facebookButton).throttleFirst(2L, unit).subscribe(new FacebookClickConsumer(this, 2));

                                            currentBinding = this.binding;
                                            if (currentBinding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            ImageView telegramButton = currentBinding.ivTelegram;
                                            Intrinsics.checkNotNullExpressionValue(telegramButton, "binding.ivTelegram");
                                            RxView.clicks(telegramButton).throttleFirst(2L, unit).subscribe(new TelegramClickConsumer(this, 3));

                                            currentBinding = this.binding;
                                            if (currentBinding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            ConstraintLayout rateLayout = currentBinding.clRate;
                                            Intrinsics.checkNotNullExpressionValue(rateLayout, "binding.clRate");
                                            // Continue and rate taps share the
                                            // WelcomeClickConsumer type and differ only in the
                                            // integer passed with the fragment, 0 versus 1.
                                            RxView.clicks(rateLayout).throttleFirst(2L, unit).subscribe(new WelcomeClickConsumer(this, 1));
                                            // Returning here skips the missing-view throw below,
                                            // which is reached only when a lookup failed.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic type arguments are erased, so the cast to T is unchecked at run time and the
        // original Throwable propagates unchanged. The RuntimeException return type lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
