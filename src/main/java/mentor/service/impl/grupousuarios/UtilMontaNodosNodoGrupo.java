/*
 * Builds a Swing tree of a user group's NodoGrupo entries, rooted at the first entry with no
 * parent. montaNodoGrupo copies and sorts the entries and takes out the root. It hands the rest to
 * the recursive montaGrupoInternal, which attaches matching children and removes them from the
 * shared working list. ordernar then sorts only the root's direct children by description.
 */
package mentor.service.impl.grupousuarios;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.tree.DefaultMutableTreeNode;

import mentorcore.exceptions.ExceptionService;

public class UtilMontaNodosNodoGrupo{
    
    /**
     * Throws ExceptionService when no entry lacks a parent. If several lack one, the first in the
     * group's collection order becomes the root.
     */
    public DefaultMutableTreeNode montaNodoGrupo(Grupo vo) throws ExceptionService {
        List<NodoGrupo> nodos = new LinkedList<>(vo.getNodosGrupo());
        Optional<NodoGrupo> parent = nodos.stream().filter(i -> i.getNodoGrupoPai() == null).findFirst();
        
        if (!parent.isPresent()) {
            throw new ExceptionService("Existe um problema com o seu grupo de usuários. Não foi possivel encontrar o nodo principal.");
        }
        
        // An entry with no parent, or whose parent has no identifier, sorts as id 0, so it comes
        // first. For example, parents 7, none and 3 are ordered none, 3, 7; the sort is stable for
        // equal ids.
        Collections.sort(nodos, (i1, i2) -> {
            Long id1 = 0l;
            Long id2 = 0l;
            if (i1.getNodoGrupoPai() != null && i1.getNodoGrupoPai().getIdentificador() != null) {
                id1 = i1.getNodoGrupoPai().getIdentificador();
            }
            if (i2.getNodoGrupoPai() != null && i2.getNodoGrupoPai().getIdentificador() != null) {
                id2 = i2.getNodoGrupoPai().getIdentificador();
            }
            
            return id1.compareTo(id2);
        });
        
        NodoGrupo prin = parent.get();
        DefaultMutableTreeNode df = new DefaultMutableTreeNode(prin);
        // Removing the root stops it from being matched again as someone's child.
        nodos.remove(prin);
        
        montaGrupoInternal(df, prin, nodos);
        ordernar(df);
        
        return df;
    }
    
    /**
     * Works depth-first: a matched entry is attached and its own subtree is built from the same
     * list. It is then removed and the scan starts over, because the recursive call may have
     * removed entries and shifted indices.
     */
    private void montaGrupoInternal(DefaultMutableTreeNode root, NodoGrupo prin, List<NodoGrupo> nodos) {
        for (int i = 0; i < nodos.size(); i++) {
            NodoGrupo nodo = nodos.get(i);
            // Only entries whose Nodo has bloqueado equal to the NAO value are attached. A blocked
            // entry and everything beneath it stays out of the tree.
            if (ToolMethods.isEquals(nodo.getNodoGrupoPai(), prin)
                    && ToolMethods.isEquals(nodo.getNodo().getBloqueado(), Short.valueOf(EnumConstantsMentorSimNao.NAO.getValue()))) {
                DefaultMutableTreeNode df = new DefaultMutableTreeNode(nodo);
                root.add(df);
                montaGrupoInternal(df, nodo, nodos);
                nodos.remove(nodo);
                // -1 becomes 0 after the loop increment, so the scan restarts from the first
                // remaining entry.
                i = -1;
            }
        }
    }
    
    /**
     * Reorders only the direct children of the given node; deeper levels keep the order in which
     * montaGrupoInternal added them.
     */
    private void ordernar(DefaultMutableTreeNode df) {
        Enumeration en = df.children();
        List list = new ArrayList();
        while (en.hasMoreElements()) {
            DefaultMutableTreeNode aux = (DefaultMutableTreeNode) en.nextElement();
            list.add(aux);
        }
        
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                DefaultMutableTreeNode df1 = (DefaultMutableTreeNode) o1;
                DefaultMutableTreeNode df2 = (DefaultMutableTreeNode) o2;
                // Uses String.compareTo on the Nodo descriptions, so ordering follows character
                // codes, with upper case before lower case.
                return ((NodoGrupo) df1.getUserObject()).getNodo().getDescricao().compareTo(((NodoGrupo) df2.getUserObject()).getNodo().getDescricao());
            }
        });
        
        // Children are detached and then re-added in sorted order under the same parent.
        df.removeAllChildren();
        
        for (Object o : list) {
            df.add((DefaultMutableTreeNode) o);
        }
    }
}
