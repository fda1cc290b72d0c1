package patient.binding;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.Result;

import kotlinx.coroutines.i_2;

/**
 * Pre-draw listener that retries size resolution on every pre-draw pass until it succeeds, then
 * detaches itself and resumes g with that size.
 */
public final class h_2 implements ViewTreeObserver.OnPreDrawListener {
    public final g_2<View> d;
    public final ViewTreeObserver f;
    public final i_2<e_2> g;
    public boolean c;

    @Override
    public boolean onPreDraw() {
        e_2 size = g_2.a_2.c(d);
        if (size != null)   {
            g_2.a_2.a(d, f, this);
            // resume the continuation only once
            if(!c){
                c =true;
                g.resumeWith(Result.constructor_impl(size));
            }
        }
        // Returning true never cancels the pending draw, even while the size is still unknown.
        return true;
    }

    public h_2(g_2<View> resolver, ViewTreeObserver observer, i_2<? super e_2> continuation) {
        this.d = resolver;
        this.f = observer;
        this.g = (i_2<e_2>)continuation;
    }
}
