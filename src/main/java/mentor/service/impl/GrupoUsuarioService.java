package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoGrupo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;

import mentor.service.Service;
import mentor.service.impl.grupousuarios.UtilMontaNodosNodoGrupo;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;

/**
 * The menu trees of the group of users screen: every resource of the system, and the resources
 * that one group may open.
 */
public class GrupoUsuarioService extends Service {

    /**
     * Every resource, each in a new NodoGrupo without permissions, under the resource that holds it
     * in the groups' menus (or else under the one of its idChild); the first resource without a
     * parent is the root.
     */
    public DefaultMutableTreeNode inicializarMenuFull(CoreRequestContext request) throws ExceptionService {
        List<Nodo> nodos = new ArrayList<>(Service.executeSearch(BaseCriteria.create(Nodo.class)));
        nodos.sort(Comparator.comparing(n -> n.getDescricao() == null ? "" : n.getDescricao()));
        Map<Long, DefaultMutableTreeNode> byId = new HashMap<>();
        for (Nodo nodo : nodos) {
            NodoGrupo ng = new NodoGrupo();
            ng.setNodo(nodo);
            ng.setAcessar((short) 0);
            ng.setClonar((short) 0);
            ng.setEditar((short) 0);
            ng.setExcluir((short) 0);
            ng.setExcluirMultiplos((short) 0);
            ng.setInserir((short) 0);
            ng.setPesquisar((short) 0);
            byId.put(nodo.getIdentificador(), new DefaultMutableTreeNode(ng));
        }
        Map<Long, Long> parents = new HashMap<>();
        for (Object o : Service.executeSearch(BaseCriteria.create(NodoGrupo.class))) {
            NodoGrupo ng = (NodoGrupo) o;
            if (ng.getNodo() != null && ng.getNodoGrupoPai() != null && ng.getNodoGrupoPai().getNodo() != null) {
                parents.putIfAbsent(ng.getNodo().getIdentificador(), ng.getNodoGrupoPai().getNodo().getIdentificador());
            }
        }
        DefaultMutableTreeNode root = null;
        List<DefaultMutableTreeNode> orphans = new ArrayList<>();
        for (Nodo nodo : nodos) {
            DefaultMutableTreeNode node = byId.get(nodo.getIdentificador());
            Long idPai = parents.containsKey(nodo.getIdentificador()) ? parents.get(nodo.getIdentificador()) : nodo.getIdChild();
            DefaultMutableTreeNode parent = idPai != null ? byId.get(idPai) : null;
            if (parent != null && parent != node && !node.isNodeDescendant(parent)) {
                parent.add(node);
            } else if (root == null && idPai == null) {
                root = node;
            } else {
                orphans.add(node);
            }
        }
        if (root == null) {
            throw new ExceptionService("Nenhum recurso principal cadastrado no menu.");
        }
        for (DefaultMutableTreeNode node : orphans) {
            root.add(node);
        }
        return root;
    }

    /**
     * The tree of the resources that the group in the attribute "grupo" may open.
     */
    public DefaultMutableTreeNode inicializarMenuUserGroup(CoreRequestContext request) throws ExceptionService {
        Grupo grupo = (Grupo) request.getAttribute("grupo");
        return new UtilMontaNodosNodoGrupo().montaNodoGrupo(grupo);
    }
}
