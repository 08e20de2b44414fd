package com.daldato.core.service.impl;

import com.daldato.core.service.api.ServiceApi;

public class ServiceImpl implements ServiceApi {
}
