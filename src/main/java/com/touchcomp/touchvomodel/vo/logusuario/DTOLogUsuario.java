package com.touchcomp.touchvomodel.vo.logusuario;

public class DTOLogUsuario {
}
