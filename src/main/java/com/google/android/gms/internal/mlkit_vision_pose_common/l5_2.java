/*
 * Holds a shared vc.d_2 implementation in the field a, built once when the class loads. The static
 * initializer makes six j0_2 tags, numbered 1 to 6 through each builder's b field, and pairs each
 * tag with a new HashMap. The tags are chained: each e2_2.a call receives the previous tag and its
 * map and returns the builder for the next number, and f2_2.a receives the last tag and map.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.util.HashMap;

public final class l5_2 implements vc.d_2 {

    public static final l5_2 a = new l5_2();

    static {
        // Each builder is created with 7 and given its own number in b before m() produces its
        // tag.
        x.y0_2 builder = new x.y0_2(7);
        builder.b = 1;
        j0_2 tag = builder.m();
        HashMap map = new HashMap<>();
        x.y0_2 builder2 = e2_2.a(tag, map, tag, map, 7);
        builder2.b = 2;
        j0_2 tag2 = builder2.m();
        HashMap map2 = new HashMap<>();
        x.y0_2 builder3 = e2_2.a(tag2, map2, tag2, map2, 7);
        builder3.b = 3;
        j0_2 tag3 = builder3.m();
        HashMap map3 = new HashMap<>();
        x.y0_2 builder4 = e2_2.a(tag3, map3, tag3, map3, 7);
        builder4.b = 4;
        j0_2 tag4 = builder4.m();
        HashMap map4 = new HashMap<>();
        x.y0_2 builder5 = e2_2.a(tag4, map4, tag4, map4, 7);
        builder5.b = 5;
        j0_2 tag5 = builder5.m();
        HashMap map5 = new HashMap<>();
        x.y0_2 builder6 = e2_2.a(tag5, map5, tag5, map5, 7);
        builder6.b = 6;
        j0_2 tag6 = builder6.m();
        HashMap map6 = new HashMap<>();
        f2_2.a(tag6, map6, tag6, map6);
    }

    @Override
    public final void a(Object o, Object context) {
        q8_2 value = (q8_2) o;
        vc.e_2 encoderContext = (vc.e_2) context;
        throw null;
    }
}
