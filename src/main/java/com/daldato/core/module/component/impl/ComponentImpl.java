package com.daldato.core.module.component.impl;

import com.daldato.core.module.component.api.ComponentApi;

public class ComponentImpl implements ComponentApi {
}
