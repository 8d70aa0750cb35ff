package com.touchcomp.basementorservice.data;

public class DataCacheService {
}
