package com.touchcomp.touchvomodel.temp.portalnoticiastouch;

public class DTOTempPortalNoticiasTouch {
}
