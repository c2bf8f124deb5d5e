package base;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import sg.dallatix.tangram.R;
import sg.dallatix.tangram.component.typography.Typography;
import style.ButtonColor;

/**
 * Base of the tangram buttons (ContainedButton, OutlineButton): a centred row holding an icon or,
 * while loading, a loading animation, the label ({@link #getButtonText()}) and the loading label
 * ({@link #setLabel(CharSequence)}) that replaces the label while loading. Subclasses give the
 * shapes of the normal, disabled and pressed states. While loading, clicks are ignored.
 *
 * <p>Written in Java so that its state can be used both as Kotlin properties and through the
 * setters.
 */
public abstract class TangramButton extends LinearLayout {

    /** Button sizes, in the order of the size attr's values. */
    public enum ButtonSize { LARGE, SMALL, MEDIUM }

    private final Typography typography;
    private final Typography secondaryText;
    private final ImageView icon;
    private final LottieAnimationView leftAnimate;
    private int buttonSize;
    private int iconResId;
    private boolean onLoading;
    private boolean expand;

    public TangramButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.tangram_button, this);
        typography = findViewById(R.id.typography);
        secondaryText = findViewById(R.id.secondaryText);
        icon = findViewById(R.id.icon);
        leftAnimate = findViewById(R.id.leftAnimate);
    }

    public abstract GradientDrawable shape();

    public abstract Drawable disabledShape();

    public abstract Drawable pressedShape();

    public abstract ButtonColor obtainButtonColor();

    public Typography getTypography() {
        return typography;
    }

    public Typography getSecondaryText() {
        return secondaryText;
    }

    public ImageView getIcon() {
        return icon;
    }

    public LottieAnimationView getLeftAnimate() {
        return leftAnimate;
    }

    public int getButtonSize() {
        return buttonSize;
    }

    /** @param buttonSize the position of the size in {@link ButtonSize} */
    public void setButtonSize(int buttonSize) {
        this.buttonSize = buttonSize;
    }

    public ButtonSize obtainButtonSize() {
        return ButtonSize.values()[buttonSize];
    }

    public CharSequence getButtonText() {
        return typography.getText();
    }

    public void setButtonText(CharSequence buttonText) {
        typography.setText(buttonText);
    }

    /** The text shown instead of the label while loading; without one the label stays. */
    public void setLabel(CharSequence label) {
        secondaryText.setText(label);
        applyLoading();
    }

    public int getIconResId() {
        return iconResId;
    }

    /** @param iconResId the icon's drawable, or 0 for none */
    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
        if (iconResId != 0) icon.setImageResource(iconResId);
        applyLoading();
    }

    public boolean isOnLoading() {
        return onLoading;
    }

    public void setOnLoading(boolean onLoading) {
        this.onLoading = onLoading;
        applyLoading();
    }

    /** Same as {@link #setOnLoading(boolean)}. */
    public void setLoading(boolean loading) {
        setOnLoading(loading);
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
        expandIfNeed();
    }

    /** Makes the button as wide as its parent when it expands. */
    public void expandIfNeed() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (expand && params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(params);
        }
    }

    /** A new rounded rectangle for one of the state shapes. */
    public GradientDrawable generateBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(getResources().getDimension(R.dimen.tangram_button_radius));
        return drawable;
    }

    /** The background by state: disabled, pressed, otherwise [shape]. */
    public Drawable createStateBackground(GradientDrawable shape) {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] {-android.R.attr.state_enabled}, disabledShape());
        background.addState(new int[] {android.R.attr.state_pressed}, pressedShape());
        background.addState(new int[0], shape);
        return background;
    }

    /** Colours the loading animation. */
    public void applyLoadingColor(int color) {
        ColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        leftAnimate.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER,
                new LottieValueCallback<>(filter));
    }

    @Override
    public boolean performClick() {
        if (onLoading) return false;
        return super.performClick();
    }

    private void applyLoading() {
        boolean loadingLabel = onLoading && !TextUtils.isEmpty(secondaryText.getText());
        leftAnimate.setVisibility(onLoading ? VISIBLE : GONE);
        if (onLoading) leftAnimate.playAnimation();
        else leftAnimate.cancelAnimation();
        icon.setVisibility(!onLoading && iconResId != 0 ? VISIBLE : GONE);
        secondaryText.setVisibility(loadingLabel ? VISIBLE : GONE);
        typography.setVisibility(loadingLabel ? GONE : VISIBLE);
    }
}
