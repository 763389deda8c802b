package com.tellarel.theleague;

import hilt.registration.a0_2;
import hilt.registration.a1_2;
import hilt.registration.b0_2;
import hilt.registration.b1_2;
import hilt.registration.b_2;
import hilt.registration.c0_2;
import hilt.registration.c1_2;
import hilt.registration.d0_2;
import hilt.registration.d1_2;
import hilt.registration.e0_2;
import hilt.registration.e1_2;
import hilt.registration.f0_2;
import hilt.registration.f1_2;
import hilt.registration.g0_2;
import hilt.registration.g1_2;
import hilt.registration.h0_2;
import hilt.registration.h1_2;
import hilt.registration.i0_2;
import hilt.registration.i1_2;
import hilt.registration.j0_2;
import hilt.registration.j1_2;
import hilt.registration.j_2;
import hilt.registration.k0_2;
import hilt.registration.k1_2;
import hilt.registration.k_2;
import hilt.registration.l0_2;
import hilt.registration.l1_2;
import hilt.registration.m0_2;
import hilt.registration.m1_2;
import hilt.registration.n0_2;
import hilt.registration.n1_2;
import hilt.registration.o0_2;
import hilt.registration.o1_2;
import hilt.registration.p0_2;
import hilt.registration.p1_2;
import hilt.registration.q0_2;
import hilt.registration.q1_2;
import hilt.registration.q_2;
import hilt.registration.r0_2;
import hilt.registration.r1_2;
import hilt.registration.r_2;
import hilt.registration.s0_2;
import hilt.registration.s1_2;
import hilt.registration.s_2;
import hilt.registration.t0_2;
import hilt.registration.t1_2;
import hilt.registration.t_2;
import hilt.registration.u0_2;
import hilt.registration.u1_2;
import hilt.registration.u_2;
import hilt.registration.v0_2;
import hilt.registration.v1_2;
import hilt.registration.v_2;
import hilt.registration.w0_2;
import hilt.registration.w1_2;
import hilt.registration.w_2;
import hilt.registration.x0_2;
import hilt.registration.x_2;
import hilt.registration.y0_2;
import hilt.registration.y_2;
import hilt.registration.z0_2;
import hilt.registration.z_2;

import w4.a_2;

// Component tree dependencies aggregated by Hilt
@a_2(aggregatedDeps = {f1_2.class, g1_2.class, h1_2.class, i1_2.class, j1_2.class, k1_2.class, l1_2.class, m1_2.class,
        n1_2.class, o1_2.class, p1_2.class, q1_2.class, r1_2.class, s1_2.class, t1_2.class, u1_2.class, v1_2.class,
        w1_2.class, c1_2.class, b1_2.class, d1_2.class, a1_2.class, e1_2.class, g5.a_2.class, y_2.class, w_2.class,
        v_2.class, x_2.class, g5.n_2.class, g5.o_2.class, q_2.class, g5.p_2.class, f0_2.class, i0_2.class, r0_2.class,
        o0_2.class, z_2.class, l0_2.class, c0_2.class, v0_2.class, u0_2.class, w0_2.class, x0_2.class, z0_2.class,
        y0_2.class, u_2.class, r_2.class, g5.e_2.class, k_2.class, g5.h_2.class, b_2.class, p0_2.class, q0_2.class,
        d0_2.class, e0_2.class, j0_2.class, k0_2.class, m0_2.class, n0_2.class, a0_2.class, b0_2.class, s0_2.class,
        t0_2.class, g0_2.class, h0_2.class, s_2.class, t_2.class, g5.i_2.class, j_2.class, g5.f_2.class, g5.g_2.class,
        g5.l_2.class, g5.m_2.class, g5.c_2.class, g5.d_2.class}, defineComponentDeps = {d5.a_2.class, d5.b_2.class,
        d5.c_2.class, d5.d_2.class, d5.e_2.class, d5.f_2.class, d5.g_2.class, d5.h_2.class, d5.i_2.class, d5.j_2.class,
        d5.k_2.class, d5.l_2.class, d5.m_2.class, d5.n_2.class, d5.o_2.class}, rootDeps = u4.a_2.class)
class HiltAggregatedDeps {}
