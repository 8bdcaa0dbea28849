// Stand-in for an obfuscated SDK internal (bundled ExoPlayer, player event listener; the library is not part of this build): members called by ads/player/PlayerEventListener.java
package l2;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.util.List;

public interface w0_2 {
    void B();

    void E(boolean z);

    void F(List list);

    void G(n3.d1_2 groups, e4.r_2 selections);

    void H(s0_2 state);

    void I(ExoPlaybackException error);

    void J(i0_2 metadata);

    void K(e3.b metadata);

    void M(u0_2 commands);

    void S(int value);

    void T(g0_2 item, int reason);

    void U();

    void Y();

    void Z(x0_2 oldPosition, x0_2 newPosition, int reason);

    void a(boolean z);

    void b(int value);

    void e(boolean z);

    void f();

    void f0();

    void g(int value, boolean z);

    void h(float volume);

    void i(int value);

    void i0();

    void l();

    void m();

    void n();

    void o(h4.r_2 size);

    void q(List list);

    void r(int state, boolean playWhenReady);

    void x(int width, int height);
}
