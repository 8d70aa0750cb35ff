package com.touchcomp.basementorservice.service.impl.grupousuariocentroEstoque;

public class ServiceGrupoUsuarioCentroEstoqueImpl {
}
