/*
 * Modal-capable dialog for picking a city through three cascading combo boxes: country, then
 * state, then city. The constructor builds the empty widgets and wires the listeners; afterShow
 * must run before the combos hold anything. It loads the countries and preselects the logged
 * company's country, state and city. A change of country or state reloads the combos below it
 * through itemStateChanged. OK stores the chosen city in the cidade field, read with getCidade
 * after the dialog closes, and Cancel sets it to null.
 */
package mentor.gui.frame.dadosendereco.endereco;

import com.touchcomp.basementor.model.impl.ImplLogradouro;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Pais;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

public class PesquisaEnderecosFrame extends JDialog implements ItemListener, AfterShow {

    private final TLogger logger = TLogger.get(PesquisaEnderecosFrame.class);

    /**
     * Set only by OK to the chosen city and set to null by Cancel. It stays unchanged when the
     * window is closed from its title bar.
     */
    private Cidade cidade;

    /**
     * Listeners are added after initComponents, so building the combos fires no handlers. The
     * combos remain empty until afterShow.
     */
    public PesquisaEnderecosFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        cmbPais.addItemListener(this);
        // City events also reach itemStateChanged, but they match neither branch because no list
        // depends on the city.
        cmbCidade.addItemListener(this);
        cmbUnidadeFederativa.addItemListener(this);
        setTitle("Pesquisa de Endereços");
    }


    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        contatoPanel1 = new ContatoPanel();
        cmbPais = new ContatoComboBox();
        cmbUnidadeFederativa = new ContatoComboBox();
        cmbCidade = new ContatoComboBox();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        btnOk = new ContatoButton();
        btnLimparSelecaoCidade = new ContatoButton();
        btnLimparSelecaoUf = new ContatoButton();
        btnLimparSelecaoPais = new ContatoButton();

        GroupLayout contatoPanel1Layout = new GroupLayout(contatoPanel1);
        contatoPanel1.setLayout(contatoPanel1Layout);
        contatoPanel1Layout.setHorizontalGroup(
            contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        contatoPanel1Layout.setVerticalGroup(
            contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        // Closing from the title bar only disposes the dialog and leaves cidade as it was.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        // Combos sit in column 0 at rows 1, 3 and 5. Their labels are on the rows above, and each
        // clear button is in column 1 on the same row as its combo.
        cmbPais.setMinimumSize(new Dimension(350, 20));
        cmbPais.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(cmbPais, gridBagConstraints);

        cmbUnidadeFederativa.setMinimumSize(new Dimension(350, 20));
        cmbUnidadeFederativa.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        getContentPane().add(cmbUnidadeFederativa, gridBagConstraints);

        cmbCidade.setMinimumSize(new Dimension(350, 20));
        cmbCidade.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        getContentPane().add(cmbCidade, gridBagConstraints);

        contatoLabel1.setText("País");
        getContentPane().add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Unidade Federativa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Cidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        getContentPane().add(contatoLabel3, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new Dimension(110, 20));
        btnCancelar.setPreferredSize(new Dimension(110, 20));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        contatoPanel2.add(btnCancelar, gridBagConstraints);

        btnOk.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnOk.setText("Ok");
        btnOk.setMinimumSize(new Dimension(110, 20));
        btnOk.setPreferredSize(new Dimension(110, 20));
        btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        contatoPanel2.add(btnOk, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // weighty 1 with a NORTH anchor gives this row all extra height, keeping the buttons
        // directly under the combos when the dialog grows.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        getContentPane().add(contatoPanel2, gridBagConstraints);

        btnLimparSelecaoCidade.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparSelecaoCidade.setText("Limpar Seleção");
        btnLimparSelecaoCidade.setToolTipText("Clique para Limpar a seleção");
        btnLimparSelecaoCidade.setMinimumSize(new Dimension(137, 20));
        btnLimparSelecaoCidade.setPreferredSize(new Dimension(137, 20));
        btnLimparSelecaoCidade.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnLimparSelecaoCidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1 gives column 1 all spare width, and NORTHWEST keeps the button against its
        // combo.
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(btnLimparSelecaoCidade, gridBagConstraints);

        btnLimparSelecaoUf.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparSelecaoUf.setText("Limpar Seleção");
        btnLimparSelecaoUf.setToolTipText("Clique para Limpar a seleção");
        btnLimparSelecaoUf.setMinimumSize(new Dimension(137, 20));
        btnLimparSelecaoUf.setPreferredSize(new Dimension(137, 20));
        btnLimparSelecaoUf.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnLimparSelecaoUfActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(btnLimparSelecaoUf, gridBagConstraints);

        btnLimparSelecaoPais.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparSelecaoPais.setText("Limpar Seleção");
        btnLimparSelecaoPais.setToolTipText("Clique para Limpar a seleção");
        btnLimparSelecaoPais.setMinimumSize(new Dimension(137, 20));
        btnLimparSelecaoPais.setPreferredSize(new Dimension(137, 20));
        btnLimparSelecaoPais.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnLimparSelecaoPaisActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(btnLimparSelecaoPais, gridBagConstraints);

        // Sizes the dialog to the preferred sizes set above: 350-wide combos beside 137-wide
        // buttons.
        pack();
    }//GEN-END:initComponents

    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        cidade = null;
        dispose();
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnOkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnOkActionPerformed
        btnOkActionPerformed();
    }//GEN-LAST:event_btnOkActionPerformed

    private void btnLimparSelecaoPaisActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLimparSelecaoPaisActionPerformed
        // setSelectedIndex(-1) fires a deselect event, but popularUF does nothing when no country
        // is selected. The lower combos must be cleared here, or they would keep the previous
        // country's states and cities.
        cmbPais.setSelectedIndex(-1);
        cmbUnidadeFederativa.clearData();
        cmbCidade.clearData();
    }//GEN-LAST:event_btnLimparSelecaoPaisActionPerformed

    private void btnLimparSelecaoUfActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLimparSelecaoUfActionPerformed
        // The deselect event already reaches popularCidade, whose null branch calls clearData on
        // cmbCidade; this call repeats it.
        cmbUnidadeFederativa.setSelectedIndex(-1);
        cmbCidade.clearData();
    }//GEN-LAST:event_btnLimparSelecaoUfActionPerformed

    private void btnLimparSelecaoCidadeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLimparSelecaoCidadeActionPerformed
        // No other list depends on the city, so only its selection is cleared. OK will then refuse
        // to close until a city is picked again.
        cmbCidade.setSelectedIndex(-1);
    }//GEN-LAST:event_btnLimparSelecaoCidadeActionPerformed

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbPais)) {
            popularUF();
        } else if (e.getSource().equals(cmbUnidadeFederativa)) {
            popularCidade();
        }
    }


    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOPais(), "descricao");
            // setModel fires no item event, and a DefaultComboBoxModel built from a non-empty
            // array preselects its first element. popularUF is therefore called explicitly for
            // that first country.
            cmbPais.setModel(new DefaultComboBoxModel(aux.toArray()));
            popularUF();
            if (StaticObjects.getLogedEmpresa() != null
                    && StaticObjects.getLogedEmpresa().getPessoa().getEndereco() != null
                    && StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade() != null
                    && StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf() != null
                    && StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getPais() != null) {
                // The selection is only made when the logged company has an address with city,
                // state and country recorded.
                selecionarPais(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getPais());
                // Order matters. Selecting the country fires an item event that reloads the
                // states, so the state can only be matched afterwards. Likewise, selecting the
                // state reloads the cities before selecionarCidade searches them.
                selecionarUnidadeFederativa(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf());
                selecionarCidade(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade());
            }
        } catch (
                ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Países.");
        }
    }


    /**
     * Matches by identificador, since the combo entries come from a separate query than p. The
     * first match is selected; with no match, the current selection stays. p.getIdentificador()
     * must not be null.
     */
    private void selecionarPais(Pais p) {
        DefaultComboBoxModel f = (DefaultComboBoxModel) cmbPais.getModel();
        for (int i = 0; i < f.getSize(); i++) {
            Pais pa = (Pais) f.getElementAt(i);
            if (p.getIdentificador().equals(pa.getIdentificador().longValue())) {
                cmbPais.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * Same lookup as selecionarPais, run on the state list. That list must already be reloaded for
     * the selected country.
     */
    private void selecionarUnidadeFederativa(UnidadeFederativa p) {
        DefaultComboBoxModel f = (DefaultComboBoxModel) cmbUnidadeFederativa.getModel();
        for (int i = 0; i < f.getSize(); i++) {
            UnidadeFederativa pa = (UnidadeFederativa) f.getElementAt(i);
            if (p.getIdentificador().equals(pa.getIdentificador().longValue())) {
                cmbUnidadeFederativa.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * Same lookup on the city list, which must already be reloaded for the selected state.
     */
    private void selecionarCidade(Cidade p) {
        DefaultComboBoxModel f = (DefaultComboBoxModel) cmbCidade.getModel();
        for (int i = 0; i < f.getSize(); i++) {
            Cidade pa = (Cidade) f.getElementAt(i);
            if (p.getIdentificador().equals(pa.getIdentificador().longValue())) {
                cmbCidade.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * Loads the states of the selected country ordered by sigla, then calls popularCidade for the
     * state the new model preselects, since setModel fires no item event. With no country selected
     * nothing changes. On any failure the error is only logged and both lower combos are cleared,
     * with no message shown.
     */
    private void popularUF() {
        Pais p = (Pais) cmbPais.getSelectedItem();
        if (p != null) {
            BaseCriteria b = BaseCriteria.create(UnidadeFederativa.class);
            b.and().equal("pais", p);
            b.ascend("sigla");
            try {
                List ufs = Service.executeSearch(b);
                cmbUnidadeFederativa.setModel(new DefaultComboBoxModel(ufs.toArray()));
                popularCidade();
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                cmbUnidadeFederativa.clearData();
                cmbCidade.clearData();
            }
        }
    }

    /**
     * Loads the cities of the selected state ordered by descricao. With no state selected, or when
     * the search fails, the city combo is cleared. Unlike popularUF, a failure here also shows an
     * error dialog.
     */
    private void popularCidade() {
        UnidadeFederativa p = (UnidadeFederativa) cmbUnidadeFederativa.getSelectedItem();
        if (p != null) {
            BaseCriteria b = BaseCriteria.create(Cidade.class);
            b.and().equal("uf", p);
            b.ascend("descricao");
            try {
                List cidades = Service.executeSearch(b);
                cmbCidade.setModel(new DefaultComboBoxModel(cidades.toArray()));
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as Cidades.");
                cmbCidade.clearData();
            }
        } else {
            cmbCidade.clearData();
        }
    }

    /**
     * Read after the dialog closes; null means no city was confirmed.
     */
    public Cidade getCidade() {
        return cidade;
    }

    private void btnOkActionPerformed() {
        // OK requires a city. Without one, an info message is shown and the dialog stays open with
        // cidade unchanged.
        if (cmbCidade.getSelectedItem() == null) {
            DialogsHelper.showInfo("Selecione uma cidade.");
            return;
        }
        cidade = (Cidade) cmbCidade.getSelectedItem();
        dispose();
    }

    private ContatoButton btnCancelar;
    private ContatoButton btnLimparSelecaoCidade;
    private ContatoButton btnLimparSelecaoPais;
    public ImplLogradouro getCidade;
    private ContatoButton btnLimparSelecaoUf;
    private ContatoButton btnOk;
    private ContatoComboBox cmbCidade;
    private ContatoComboBox cmbPais;
    private ContatoComboBox cmbUnidadeFederativa;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;

}
