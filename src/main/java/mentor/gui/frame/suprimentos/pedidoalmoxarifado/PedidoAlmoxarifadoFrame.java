package mentor.gui.frame.suprimentos.pedidoalmoxarifado;

import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.PedidoAlmoxarifado;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * A warehouse order: its header and its items, shown read only (the attendance screen opens it
 * to show or print an order).
 */
public class PedidoAlmoxarifadoFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final EmpresaTextField txtEmpresa = new EmpresaTextField();
    private final EmpresaTextField txtEmpresaAtendimento = new EmpresaTextField();
    private final ContatoDateTextField txtDataEmissao = new ContatoDateTextField();
    private final ContatoTextField txtUsuario = new ContatoTextField();
    private final ContatoTextField txtUtilidade = new ContatoTextField();
    private final ContatoTextArea txtObservacao = new ContatoTextArea();
    private final ContatoTable tblItens = new ContatoTable();

    public PedidoAlmoxarifadoFrame() throws FrameDependenceException {
        initComponents();
        tblItens.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return 5;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                ItemPedidoAlmoxarifado i = (ItemPedidoAlmoxarifado) getObject(rowIndex);
                switch (columnIndex) {
                    case 0:
                        return i.getProduto() != null ? i.getProduto().getIdentificador() : null;
                    case 1:
                        return i.getProduto() != null ? i.getProduto().getNome() : null;
                    case 2:
                        return i.getQuantidadeTotal();
                    case 3:
                        return i.getCentroCusto() != null ? i.getCentroCusto().toString() : null;
                    default:
                        return i.getObservacao();
                }
            }
        });
        StandardColumnModel colunas = new StandardColumnModel();
        colunas.addColumn(colunas.criaColuna(0, 10, true, "Id. Produto"));
        colunas.addColumn(colunas.criaColuna(1, 40, true, "Produto"));
        colunas.addColumn(colunas.criaColuna(2, 15, true, "Quantidade"));
        colunas.addColumn(colunas.criaColuna(3, 25, true, "Centro de Custo"));
        colunas.addColumn(colunas.criaColuna(4, 40, true, "Observação"));
        tblItens.setColumnModel(colunas);
        txtIdentificador.setReadOnly();
        txtEmpresa.setReadOnly();
        txtEmpresaAtendimento.setReadOnly();
        txtDataEmissao.setReadOnly();
        txtUsuario.setReadOnly();
        txtUtilidade.setReadOnly();
        txtObservacao.setReadOnly();
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        c.gridy = 0;
        addCampo("Identificador", txtIdentificador, c, 0);
        addCampo("Data Emissão", txtDataEmissao, c, 1);
        addCampo("Usuário", txtUsuario, c, 2);
        c.gridy = 2;
        addCampo("Empresa", txtEmpresa, c, 0);
        addCampo("Empresa Atendimento", txtEmpresaAtendimento, c, 1);
        c.gridy = 4;
        addCampo("Utilidade", txtUtilidade, c, 0);
        c.gridy = 6;
        c.gridwidth = 3;
        c.fill = GridBagConstraints.BOTH;
        JScrollPane scrollObs = new JScrollPane(txtObservacao);
        scrollObs.setPreferredSize(new java.awt.Dimension(600, 60));
        addCampo("Observação", scrollObs, c, 0);
        c.gridy = 8;
        c.weightx = 1;
        c.weighty = 1;
        JScrollPane scrollItens = new JScrollPane(tblItens);
        scrollItens.setPreferredSize(new java.awt.Dimension(800, 250));
        addCampo("Itens", scrollItens, c, 0);
    }

    private void addCampo(String rotulo, JComponent campo, GridBagConstraints c, int coluna) {
        int linha = c.gridy;
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(rotulo);
        c.gridx = coluna;
        add(lbl, c);
        c.gridy = linha + 1;
        add(campo, c);
        c.gridy = linha;
    }

    @Override
    public void currentObjectToScreen() {
        PedidoAlmoxarifado vo = (PedidoAlmoxarifado) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtUsuario.setText(vo.getUsuario() != null ? vo.getUsuario().toString() : null);
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtEmpresaAtendimento.setEmpresa(vo.getEmpresaAtendimento());
            txtUtilidade.setText(vo.getUtilidade());
            txtObservacao.setText(vo.getObservacao());
            List itens = vo.getItensPedido() != null ? vo.getItensPedido() : new ArrayList();
            tblItens.addRows(itens, false);
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOPedidoAlmoxarifado();
    }
}
