package com.daldato.core.module.component.api;

import com.daldato.ipc.types.Request2;

public interface ComponentApi extends Request2 {
}
