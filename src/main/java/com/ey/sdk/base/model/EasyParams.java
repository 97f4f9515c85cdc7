package com.ey.sdk.base.model;

/**
 * What a plug-in's init is given.
 */
public class EasyParams {
}
