/*
 * Binds a video screen: a YouTubePlayerView and a ProgressLoadingView under a root constraint
 * layout. The binding only stores the references and does not touch the player.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.dalletec.presentation.custom.views.ProgressLoadingView;

import androidx.viewbinding.ViewBinding;

public final class VideoPlayerBinding implements ViewBinding
{
  public final ConstraintLayout root;

  public final ProgressLoadingView progressLoadingView;

  public final YouTubePlayerView youTubePlayerView;

  public VideoPlayerBinding(ConstraintLayout rootView, ProgressLoadingView progressLoadingView,
  YouTubePlayerView youTubePlayerView)
  {
    this.root = rootView;
    this.progressLoadingView = progressLoadingView;
    this.youTubePlayerView = youTubePlayerView;
  }

  @Override
  public View getRoot()
  {
    return this.root;
  }
}
