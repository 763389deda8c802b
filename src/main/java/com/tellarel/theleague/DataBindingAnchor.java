package com.tellarel.theleague;

/* Marker class for data binding */
@androidx.databinding.e_2
public class DataBindingAnchor {
}
