/*
 * Gives each page resolver instance one HttpSession, so the requests within a resolve share
 * headers and cookies, and makes cancel also abort the session's requests in flight.
 */
package com.telratro.vihosts.bases;

import com.telratro.vihosts.web.HttpSession;

/**
 * A host that fetches pages through its own session, which keeps headers and cookies.
 */
public abstract class BasePageResolver extends BaseHostResolver {
    protected final HttpSession http = new HttpSession();

    @Override
    public void cancel() {
        super.cancel();
        http.cancel();
    }
}
