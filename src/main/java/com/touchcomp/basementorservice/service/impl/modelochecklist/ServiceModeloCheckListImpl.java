package com.touchcomp.basementorservice.service.impl.modelochecklist;

public class ServiceModeloCheckListImpl {
}
