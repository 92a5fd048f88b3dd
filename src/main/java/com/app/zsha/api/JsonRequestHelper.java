package com.app.zsha.api;

/**
 * The JSON request helpers' log tag (request classes log their JSON errors under it).
 */
public class JsonRequestHelper {
}
