/*
 * Lets the user pick one lease contract through the finder and loads every ApuracaoLocacaoContrato
 * row that references it, newest assessment date first, with a query on the session from
 * CoreBdUtil. The rows are shown in a modal, read-only table. Choosing nothing ends the method
 * without a message, and finding no rows shows an info message instead of an empty dialog. The
 * table model is an anonymous class: it reads the first three columns from each row's parent
 * assessment and the fourth from the row's own net total.
 */
package mentor.gui.frame.locacao.apuracaolocacao;

import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.ContratoLocacao;

import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

/**
 * Asks for a lease contract and lists the assessments in which it was billed.
 */
public class PesquisarApuracaoPorContratoAuxFrame {

    public static void showDialog() {
        // A null result, meaning no contract was chosen, ends the method with no message.
        ContratoLocacao contrato = (ContratoLocacao) FinderFrame.findOne(new CoreBaseDAO(ContratoLocacao.class));
        if (contrato == null) {
            return;
        }
        // The contract entity is bound as a parameter rather than built into the string, and
        // sorting is by the date of the parent assessment, latest first.
        List apuracoes = CoreBdUtil.getInstance().getSession()
                .createQuery("from ApuracaoLocacaoContrato c where c.contratoLocacao = :contrato"
                        + " order by c.apuracaoLocacao.dataApuracao desc")
                .setParameter("contrato", contrato)
                .list();
        if (apuracoes.isEmpty()) {
            DialogsHelper.showInfo("Não foram encontradas Apurações para o Contrato informado!");
            return;
        }
        ContatoTable tabela = new ContatoTable();
        tabela.setModel(new StandardTableModel(apuracoes) {
            @Override
            public int getColumnCount() {
                // Four columns, which must match the four columns built into colunas below.
                return 4;
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                // Columns 0 to 2 come from the parent ApuracaoLocacao; any other index, in
                // practice 3, falls through to the row's net total.
                ApuracaoLocacaoContrato c = (ApuracaoLocacaoContrato) getObject(rowIndex);
                switch (columnIndex) {
                    case 0:
                        return c.getApuracaoLocacao().getIdentificador();
                    case 1:
                        return c.getApuracaoLocacao().getDataApuracao();
                    case 2:
                        return c.getApuracaoLocacao().getPeriodo();
                    default:
                        return c.getValorTotalLiquido();
                }
            }
        });
        StandardColumnModel colunas = new StandardColumnModel();
        // The first argument of criaColuna is the model index that getValueAt reads, so the titles
        // follow that index order.
        colunas.addColumn(colunas.criaColuna(0, 10, true, "Apuração"));
        colunas.addColumn(colunas.criaColuna(1, 15, true, "Data Apuração"));
        colunas.addColumn(colunas.criaColuna(2, 15, true, "Período"));
        colunas.addColumn(colunas.criaColuna(3, 15, true, "Valor Líquido"));
        tabela.setColumnModel(colunas);
        tabela.setReadOnly();
        // The dialog is modal and owned by the main frame, so setVisible blocks until it is
        // closed; the title carries the contract's identifier.
        JDialog dialog = new JDialog(MainFrame.getInstance(), "Apurações do Contrato " + contrato.getIdentificador(), true);
        dialog.getContentPane().add(new JScrollPane(tabela), BorderLayout.CENTER);
        dialog.setSize(700, 400);
        // A null reference centres the dialog on the screen.
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }
}
