package com.touchcomp.basementorservice.service.impl.portalnoticiastouch;

public class ServicePortalNoticiasTouchImpl {
}
