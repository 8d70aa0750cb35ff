package com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model;

public class DataParamsBI {
}
