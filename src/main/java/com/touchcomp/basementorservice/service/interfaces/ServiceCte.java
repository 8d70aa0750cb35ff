package com.touchcomp.basementorservice.service.interfaces;

public interface ServiceCte {
}
