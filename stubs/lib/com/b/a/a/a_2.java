package com.b.a.a;

/** Stands in for the outside HTTP helper SplashActivity builds and never uses: nothing to do. */
public class a_2 {
}
