package com.tellarel.theleague;

/* Marker class for data binding */
@androidx.databinding.BindingBuildInfo
public class DataBindingAnchor {
}
