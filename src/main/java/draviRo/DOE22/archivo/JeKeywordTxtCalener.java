package draviRo.DOE22.archivo;

/**
 * Keyword of a Calener text file; the subclasses set its fields as they read each form.
 */
public abstract class JeKeywordTxtCalener {

    /// Comando al que pertenece la keyword
    protected JeCommandTxtCalener padre;

    protected String nombre;
    protected String valor;
    /**
     * Only the subclasses set this field, and no getter exposes it.
     */
    protected String tipo;

    /** Obtiene el nombre de la keyword
     */
    public String getNombre() {
        return nombre;
    }

    /** Obtiene el valor de la keyword
     */
    public String getValor() {
        return valor;
    }
}
