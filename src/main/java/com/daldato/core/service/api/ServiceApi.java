package com.daldato.core.service.api;

import com.daldato.ipc.types.Request2;

public interface ServiceApi extends Request2 {
}
