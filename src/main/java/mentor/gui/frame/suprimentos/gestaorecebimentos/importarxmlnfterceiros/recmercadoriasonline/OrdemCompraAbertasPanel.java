/*
 * A modal dialog that lists rows supplied by the caller and lets the user pick exactly one of
 * them. Each row is a HashMap whose "gradeItemOrdemCompra" entry holds the value returned on
 * confirm. showOrdemCompraAbertas creates the dialog under a throwaway JFrame, sizes it to the
 * main frame's maximum screen size, and blocks until the dialog is disposed. It then copies the
 * chosen grade and the table's rows into the static hashMap and returns that map. Confirm requires
 * exactly one selected row; cancel clears the choice and replaces the static map. A service lookup
 * by supplier, product filter and product can also append rows to the table.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model.ItemOrdemCompraAbertaColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model.ItemOrdemCompraAbertaTableModel;
import mentor.service.ServiceFactory;
import mentor.service.impl.ordemcompra.OrdemCompraService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class OrdemCompraAbertasPanel extends JDialog {

    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Kept, along with filtrarPorProduto and produto, as the request attributes for
     * findOrdemComprasAbertasPorFornecedor.
     */
    Fornecedor fornecedor = null;

    /**
     * The result of the dialog: set only by confirmarTransacao, and null after cancel or when the
     * window is closed.
     */
    GradeItemOrdemCompra gradeItemOrdemCompra;

    Short filtrarPorProduto;

    Produto produto;

    /**
     * Shared by every call of showOrdemCompraAbertas. Each call writes into the same instance, so
     * a map returned earlier sees later values, unless cancelarTransacao has replaced the field in
     * between.
     */
    static HashMap hashMap = new HashMap();

    /**
     * quantidade must be non-null, since toString is called on it. For example, a description
     * "Bolt" with 2.0 gives the label "Bolt   Qtde: 2.0". initTable must run before addRows so
     * that the rows go into the item model rather than the placeholder.
     */
    public OrdemCompraAbertasPanel(Frame parent, boolean modal, Fornecedor fornecedor, String descricaoProduto,
                                   Double quantidade, List<GradeItemOrdemCompra> grades, Short filtrarPorProduto, Produto produto, List lista) {
        super(parent, modal);
        initComponents();
        this.filtrarPorProduto = filtrarPorProduto;
        this.produto = produto;
        this.fornecedor = fornecedor;
        this.lblDescricao.setText(descricaoProduto + "   Qtde: " + quantidade.toString());
        initTable();
        tblItens.addRows(lista, false);
    }

    /**
     * The label sits in grid row 1, the buttons in row 2, the table in row 3 and an empty panel in
     * row 6. The table model built here is only a placeholder that initTable replaces.
     */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblItens = new ContatoTable();
        contatoPanel8 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        btnCancelar = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        lblDescricao = new ContatoLabel();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        // The minimum height, 450, is larger than the preferred height, 250.
        jScrollPane1.setMinimumSize(new Dimension(700, 450));
        jScrollPane1.setPreferredSize(new Dimension(700, 250));

        tblItens.setModel(new DefaultTableModel(
                new Object[][]{
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String[]{

                }
        ));
        tblItens.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblItensMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblItens);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.gridheight = 22;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnConfirmar.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new Dimension(105, 20));
        btnConfirmar.setMinimumSize(new Dimension(125, 25));
        btnConfirmar.setPreferredSize(new Dimension(125, 25));
        btnConfirmar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnConfirmar, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png")));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new Dimension(105, 20));
        btnCancelar.setMinimumSize(new Dimension(125, 25));
        btnCancelar.setPreferredSize(new Dimension(125, 25));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        getContentPane().add(contatoPanel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        lblDescricao.setText("contatoLabel1");
        lblDescricao.setFont(new Font("Tahoma", 0, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 40;
        getContentPane().add(lblDescricao, gridBagConstraints);

        pack();
    }

    private void tblItensMouseClicked(MouseEvent evt) {

    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        confirmarTransacao();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        cancelarTransacao();
    }

    /**
     * When getObjects returns null nothing happens and the dialog stays open. Selecting two rows
     * shows an error and keeps it open; one row stores its grade and disposes, which releases the
     * blocked setVisible call in showOrdemCompraAbertas.
     */
    private void confirmarTransacao() {
        if (tblItens.getObjects() != null) {
            List<HashMap> itens = tblItens.getSelectedObjects();
            if (itens != null && !itens.isEmpty()) {
                if (itens.size() > 1) {
                    DialogsHelper.showError("Selecione somente um Item!");
                } else {
                    this.gradeItemOrdemCompra = (GradeItemOrdemCompra) itens.get(0).get("gradeItemOrdemCompra");
                    this.dispose();
                }
            } else {
                DialogsHelper.showError("Selecione um Item!");
            }
        }
    }

    /**
     * grades is accepted here but is not read by the dialog.
     */
    public static HashMap showOrdemCompraAbertas(Fornecedor fornecedor, String descricaoProduto, Double quantidade,
                                                 List<GradeItemOrdemCompra> grades, Short filtrarPorProduto, Produto produto, List lista) {

        // A fresh hidden owner frame for each call, disposed once the modal dialog has closed.
        JFrame owner = new JFrame();
        OrdemCompraAbertasPanel cc = new OrdemCompraAbertasPanel(owner, true, fornecedor, descricaoProduto, quantidade, grades, filtrarPorProduto, produto, lista);
        // MainFrame.getInstance() must already be available here, or sizing the dialog fails.
        cc.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cc.setLocationRelativeTo(null);
        // Blocks here because the dialog is modal, until confirm, cancel or the window's close
        // button disposes it.
        cc.setVisible(true);
        owner.dispose();
        // If the window was closed with its close button, gradeItemOrdemCompra is still null, as
        // after cancel, but the static map was not replaced. "grades" always receives the table's
        // current rows, including rows the user did not select.
        hashMap.put("gradeItemOrdemCompra", cc.gradeItemOrdemCompra);
        hashMap.put("grades", cc.tblItens.getObjects());
        return hashMap;
    }

    /**
     * Installs the real item table and column models over the placeholder.
     */
    private void initTable() {
        tblItens.setModel(new ItemOrdemCompraAbertaTableModel(null));
        tblItens.setColumnModel(new ItemOrdemCompraAbertaColumnModel());
        tblItens.setReadWrite();
        tblItens.setGetOutTableLastCell(false);
        tblItens.setProcessFocusFirstCell(false);
    }

    /**
     * Sends supplier, product filter flag and product to the service. Any rows found are appended
     * to those already in the table; an empty or null result shows a message. A service failure is
     * logged and reported, and the table is left unchanged.
     */
    private void findOrdemComprasAbertasPorFornecedor() {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("fornecedor", this.fornecedor);
            r.setAttribute("filtrarPorProduto", filtrarPorProduto);
            r.setAttribute("produto", produto);
            List itens = (List) ServiceFactory.getOrdemCompraService().execute(r, OrdemCompraService.FIND_GRADES_ORDEM_COMPRAS_ABERTAS);
            if (itens != null && !itens.isEmpty()) {
                tblItens.addRows(itens, false);
            } else {
                DialogsHelper.showError("Nenhuma Ordem de Compra aberta para esse fornecedor!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Ordens de Compra!");
        }
    }

    /**
     * Replacing the static map means a later call writes into a new instance, while maps returned
     * before this call keep their old contents.
     */
    private void cancelarTransacao() {
        gradeItemOrdemCompra = null;
        hashMap = new HashMap();
        dispose();
    }

    // Variables declaration - do not modify
    private contato.swing.ContatoButton btnCancelar;
    private contato.swing.ContatoButton btnConfirmar;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel8;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoLabel lblDescricao;
    private contato.swing.ContatoTable tblItens;
    // End of variables declaration
}
