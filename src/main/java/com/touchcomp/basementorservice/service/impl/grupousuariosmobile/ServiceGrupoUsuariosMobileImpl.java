package com.touchcomp.basementorservice.service.impl.grupousuariosmobile;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * The groups of users of the mobile program. This program's model holds none: the list is empty.
 */
@Service
public class ServiceGrupoUsuariosMobileImpl {

    public List findAllOrderByDesc() {
        return new ArrayList();
    }
}
