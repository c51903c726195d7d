package com.telratro.vihosts.bases;

/**
 * A host that turns a page URL into streams. Each subclass also has the static getName() and
 * isValid(String url) through which the registry (HostRegistry) finds it.
 */
public abstract class BaseHostResolver extends BaseHost {
}
