/*
 * Works out a view's target size from its layout params, measured size and, when b() is true, its
 * padding. c resolves width then height through b, giving null if either side fails; a detaches a
 * pre-draw listener from whichever tree observer is usable.
 */
package patient.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Resolve the size of a given view.
 */
public interface g_2<T extends View> extends f_2 {

    T getView();

    /**
     * If true, subtract the view's padding from its properties.
     * If false, ignore the view's padding.
     */
    boolean b();


    final class a_2 {
        public static final void a(g_2<?> resolver, ViewTreeObserver observer, ViewTreeObserver.OnPreDrawListener listener) {
            // A ViewTreeObserver that is no longer alive throws if used, so the view's current
            // observer is used instead.
            if (observer.isAlive()) {
                observer.removeOnPreDrawListener(listener);
            } else {
                resolver.getView().getViewTreeObserver().removeOnPreDrawListener(listener);
            }

        }

        /**
         * Takes the first positive value: layout param minus padding, else measured size minus
         * padding, else null. Example: param 300, padding 20 gives 280; param -1 with measured 500
         * gives 480; param -1 with size 0 gives null.
         */
        public static coil.size.a_2 b(int param, int availableSize, int padding) {
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT
            if (param == -2) {
                return coil.size.a_2.b_2.a;
            }
            int it = param - padding;
            if (it > 0) {
                return new coil.size.a_2.a_3(it);
            }
            it = availableSize - padding;
            if (it > 0) {
                return new coil.size.a_2.a_3(it);
            }
            return null;
        }

        public static <T extends View> e_2 c(g_2<T> resolver) {
            // without layout params the size counts as -1 (MATCH_PARENT)
            ViewGroup.LayoutParams widthParams = resolver.getView().getLayoutParams();
            int widthParam = widthParams != null ? widthParams.width : -1;
            int width = resolver.getView().getWidth();
            int horizontalPadding = resolver.b()
                    ? resolver.getView().getPaddingLeft() + resolver.getView().getPaddingRight()
                    : 0;
            coil.size.a_2 widthSize = b(widthParam, width, horizontalPadding);
            // Height is not computed once width fails, so null means at least one side had no
            // positive value.
            if (widthSize == null)
                return null;
            ViewGroup.LayoutParams heightParams = resolver.getView().getLayoutParams();
            coil.size.a_2 heightSize = b(heightParams != null ? heightParams.height : -1,
                    resolver.getView().getHeight(),
                    resolver.b() ? resolver.getView().getPaddingTop() + resolver.getView().getPaddingBottom() : 0);
            return heightSize == null ? null : new e_2(widthSize, heightSize);
        }

    }

}
