/*
 * Declares one method that returns an array of x, given a Handler, four listener or output
 * arguments and a nullable final argument.
 */
package d.f.a.a;

import android.os.Handler;

import androidx.annotation.Nullable;

public interface a0 {

  x[] a(
      Handler eventHandler,
      d.f.a.a.s0.o videoRendererEventListener,
      d.f.a.a.f0.l_2 audioRendererEventListener,
      d.f.a.a.o0.i_2 textRendererOutput,
      d.f.a.a.k0.d_2 metadataRendererOutput,
      @Nullable d.f.a.a.h0.i_2<d.f.a.a.h0.m> drmSessionManager);
}
