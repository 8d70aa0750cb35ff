/*
 * Reads and saves users through one CoreBaseDAO for Usuario and through BaseCriteria searches. The
 * read methods rethrow the checked ExceptionDatabase and ExceptionService as
 * IllegalStateException. Active users, optionally of one sector, come from a single private
 * search, which both the id-and-name listing and the per-sector lookup use.
 */
package com.touchcomp.basementorservice.service.impl.usuario;

import com.touchcomp.basementor.model.vo.SetorUsuario;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreService;

import org.springframework.stereotype.Service;

@Service
public class ServiceUsuarioImpl {

    /**
     * Built once per service instance and shared by get, getUsuarios and saveOrUpdate.
     */
    private final CoreBaseDAO dao = new CoreBaseDAO(Usuario.class);

    public Usuario get(Long identificador) {
        try {
            return (Usuario) dao.findByPrimaryKey(identificador);
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    /**
     * The identifier and the name of each active user, as ID_USUARIO and NOME_USUARIO.
     */
    public List<Map<String, Object>> getIdsUsuariosAtivos() {
        List<Map<String, Object>> ret = new LinkedList<>();
        for (Usuario u : getUsuariosAtivos(null)) {
            Map<String, Object> m = new HashMap<>();
            m.put("ID_USUARIO", u.getIdentificador());
            // Each user needs a basic user with a person here, or this line throws
            // NullPointerException.
            m.put("NOME_USUARIO", u.getUsuarioBasico().getPessoa().getNome());
            ret.add(m);
        }
        return ret;
    }

    public List<Usuario> getUsuariosAtivosBySetor(SetorUsuario setor) {
        return getUsuariosAtivos(setor);
    }

    private List<Usuario> getUsuariosAtivos(SetorUsuario setor) {
        BaseCriteria criteria = BaseCriteria.create(Usuario.class);
        // Active means ativo equal to the short 1. A null sector leaves the sector condition out,
        // so getIdsUsuariosAtivos lists active users of every sector.
        criteria.and().equal("ativo", (short) 1);
        if (setor != null) {
            criteria.and().equal("setorUsuario", setor);
        }
        try {
            return CoreService.executeSearch(criteria);
        } catch (ExceptionService ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    /**
     * The users of a group: those with a company in it.
     */
    public List<Usuario> getUsuarios(Long idGrupo) {
        Map<String, Object> params = new HashMap<>();
        params.put("idGrupo", idGrupo);
        // distinct keeps a user with several company links in the group to a single entry.
        return dao.executeHQL(params, "select distinct u from Usuario u, UsuarioEmpresa ue"
                + " where ue.usuarioBasico = u.usuarioBasico and ue.grupo.identificador = :idGrupo");
    }

    public void saveOrUpdate(List<Usuario> usuarios) throws ExceptionDatabase {
        dao.saveOrUpdateCollection(usuarios);
    }
}
