/*
 * Defines the five columns of the user-company table at model indices 0 to 4, with the headers
 * Empresa, Fantasia, Grupo, Grupo Mobile and Ativo. The two group columns get combo-box cell
 * editors. These are filled with user groups and mobile user groups that services fetched from the
 * Spring context return while the column model is being built. The other columns come from the
 * inherited criaColuna.
 */
package mentor.gui.frame.configuracoes.user.model;

import com.touchcomp.basementorservice.service.impl.grupousuarios.ServiceGrupoUsuariosImpl;
import com.touchcomp.basementorservice.service.impl.grupousuariosmobile.ServiceGrupoUsuariosMobileImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class UsuarioEmpresaColumnModel extends StandardColumnModel {

    public UsuarioEmpresaColumnModel() {
        addColumn(criaColuna(0, 10, false, "Empresa"));
        addColumn(criaColuna(1, 10, false, "Fantasia"));
        addColumn(getColunaGrupo(2, 20, false, "Grupo"));
        addColumn(getColunaGrupoMobile(3, 20, false, "Grupo Mobile"));
        addColumn(criaColuna(4, 20, false, "Ativo"));
    }

    /**
     * The group list is read once, when the column is created. Groups added later appear only
     * after a new column model is built. The combo lists them in the order that findAllOrderByDesc
     * returns.
     */
    private TableColumn getColunaGrupo(int col, int width, boolean resizable, String header) {
        TableColumn column = new ContatoTableColumn(col, width);
        column.setResizable(resizable);
        column.setHeaderValue(header);
        ServiceGrupoUsuariosImpl gr = (ServiceGrupoUsuariosImpl) Context.get(ServiceGrupoUsuariosImpl.class);
        column.setCellEditor(new DefaultCellEditor(new ContatoComboBox(gr.findAllOrderByDesc().toArray())));
        return column;
    }

    /**
     * This works like getColunaGrupo but takes its list from the mobile user-group service.
     */
    private TableColumn getColunaGrupoMobile(int col, int width, boolean resizable, String header) {
        TableColumn column = new ContatoTableColumn(col, width);
        column.setResizable(resizable);
        column.setHeaderValue(header);
        ServiceGrupoUsuariosMobileImpl gm = (ServiceGrupoUsuariosMobileImpl) Context.get(ServiceGrupoUsuariosMobileImpl.class);
        column.setCellEditor(new DefaultCellEditor(new ContatoComboBox(gm.findAllOrderByDesc().toArray())));
        return column;
    }
}
