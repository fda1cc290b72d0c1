/*
 * Binds a list screen with a shimmer placeholder and a RecyclerView under one root constraint
 * layout. The binding starts and stops nothing itself; the shimmer animation and the list adapter
 * are handled through these fields.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerListBinding implements ViewBinding
{
  public final ConstraintLayout root;
  public final ShimmerFrameLayout shimmer;
  public final RecyclerView recyclerView;

  public ShimmerListBinding(ConstraintLayout root, ShimmerFrameLayout shimmerFrameLayout, RecyclerView recyclerView)
  {
    this.root = root;
    this.shimmer = shimmerFrameLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot()
  {
    return this.root;
  }
}
