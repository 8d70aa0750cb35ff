/*
 * Panel for a settlement paid by collection bordero. The user types a bordero code; when the field
 * loses focus, the bordero is looked up, linked to the payment group given to setGrupo, and shown
 * with its items in a one-column read-only table. currentObjectToScreen can also be called
 * directly to show a bordero, and it reloads the items with an HQL query on the current session.
 * The lookup does nothing while no group is set, so setGrupo must come before typing.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementorservice.service.impl.borderotitulos.ServiceBorderoTitulosImpl;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.BasePanel;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * A settlement paid by a collection bordero: the bordero, found by its code, and its items.
 */
public class BorderoCobrancaPanel extends ContatoPanel {

    private final BaixaTituloFrame baixaFrame;
    private final ContatoLongTextField txtCodigoBordero = new ContatoLongTextField();
    private final ContatoTable tblItens = new ContatoTable();
    private GrupoDeBaixaFormas grupo;

    public BorderoCobrancaPanel(BaixaTituloFrame baixaFrame) {
        this.baixaFrame = baixaFrame;
        setLayout(new BorderLayout());
        ContatoPanel pnlCodigo = new ContatoPanel();
        pnlCodigo.setLayout(new FlowLayout(FlowLayout.LEFT));
        pnlCodigo.add(new ContatoLabel("Borderô de Cobrança"));
        txtCodigoBordero.setColumns(10);
        pnlCodigo.add(txtCodigoBordero);
        add(pnlCodigo, BorderLayout.NORTH);
        // The single column returns the row object itself, so the cell shows that item's toString
        // text.
        tblItens.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return 1;
            }

            @Override
            public String getColumnName(int column) {
                return "Item";
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }

            @Override
            public Object getValueAt(int row, int column) {
                return getObject(row);
            }
        });
        tblItens.setReadOnly();
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblItens);
        add(scroll, BorderLayout.CENTER);
        txtCodigoBordero.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent e) {
                // The lookup runs on every focus loss, even when the code is unchanged, so leaving
                // the field again repeats the query and reloads the table.
                pesquisarBordero();
            }
        });
    }

    private void pesquisarBordero() {
        Long codigo = txtCodigoBordero.getLong();
        // An empty code or a missing group leaves both the group and the table as they are.
        if (codigo == null || grupo == null) {
            return;
        }
        BorderoTitulos bordero = BasePanel.getBean(ServiceBorderoTitulosImpl.class).get(codigo);
        if (bordero == null) {
            // After the error, the steps below still run with a null bordero: the group's bordero
            // is set to null, and the code field and the table are cleared.
            ContatoDialogsHelper.showError("Borderô de Títulos não existente!");
        }
        grupo.setBorderoTitulos(bordero);
        try {
            currentObjectToScreen(bordero);
        } catch (ExceptionService e) {
            ContatoDialogsHelper.showError(e.getMessage());
        }
    }

    public void setGrupo(GrupoDeBaixaFormas grupo) {
        this.grupo = grupo;
    }

    /**
     * Shows the bordero with its items as they are in the database.
     */
    public void currentObjectToScreen(BorderoTitulos bordero) throws ExceptionService {
        // A null bordero clears the code field and, with no query, empties the table.
        txtCodigoBordero.setLong(bordero != null ? bordero.getIdentificador() : null);
        List<ItemBorderoCobranca> itens = new ArrayList<>();
        // A bordero without an identifier has no stored items to read, so the table gets an empty
        // list.
        if (bordero != null && bordero.getIdentificador() != null) {
            try {
                itens = CoreBdUtil.getInstance().getSession()
                        .createQuery("select i from BorderoTitulos b join b.itemBorderoCobranca i where b.identificador = :id", ItemBorderoCobranca.class)
                        .setParameter("id", bordero.getIdentificador())
                        .list();
            } catch (RuntimeException e) {
                // Any runtime failure of the query is rethrown as ExceptionService, which
                // pesquisarBordero shows as an error message.
                throw new ExceptionService("Erro ao carregar os itens do borderô: " + e.getMessage(), e);
            }
        }
        // The table receives the items read, or an empty list when no query ran.
        tblItens.addRows(itens, false);
    }

    public BaixaTituloFrame getBaixaFrame() {
        return baixaFrame;
    }
}
