/*
 * Wraps a native library that runs the BDL and SIM steps of a DOE-2.2 simulation and reads back
 * its results. The library is loaded when the class is initialised. The setters store the program
 * directory and split the .inp path into a directory, a bare name and a path without extension,
 * which the native calls then receive. Results can only be read after iniciaLecturaResultados has
 * loaded the NHRList and the NHK data and set two flags. Component queries check the first flag
 * and result queries the second; while a flag is false they return -1, null or -99.99 without
 * calling native code.
 */
package draviRo.DOE22.ConexionDOE2;

import draviRo.archivo.JeArchivoTxt;

import java.io.File;

public class ConexionDOE2 {
	//Propiedades
	private String dirDOE22, ficInp, ficLib;
	/**
	 * These flags start false, so on a new object every component and result getter returns its
	 * sentinel until iniciaLecturaResultados succeeds.
	 */
	private boolean existe_DirDOE2, existe_ficINP, existe_ficLIP, cargaNHKData_OK, cargaNHRList_OK;
	/**
	 * Derived only when set_ficInp finds the file; otherwise they keep their earlier values, which
	 * are null on a new object, and reach the native calls as such.
	 */
	private String ficheroInp_ConPath_SinExt, ficheroInp_SinPath_SinExt, dir_ficheroInp;
	//IDentificadores de los componentes
	public static final int COMP_COMPONENT_COST	= 2001;
	public static final int COMP_UTILITY_RATE	= 2005;
	public static final int COMP_BLOCK_CHARGE	= 2006;
	public static final int COMP_RATCHET		= 2007;
	public static final int COMP_SYSTEM			= 2010;
	public static final int COMP_ZONE			= 2019;
	public static final int COMP_EXTERIOR_WALL	= 2020;
	public static final int COMP_UNDERGROUND_WALL= 2040;
	public static final int COMP_INTERIOR_WALL	= 2046;
	public static final int COMP_WINDOW			= 2050;
	public static final int COMP_DOOR			= 2055;	
	public static final int COMP_PUMP			= 2061;
	public static final int COMP_CIRCULATION_LOOP= 2062;
	public static final int COMP_CHILLER		= 2063;
	public static final int COMP_BOILER			= 2064;
	public static final int COMP_DW_HEATER		= 2065;
	public static final int COMP_HEAT_REJECTION	= 2066;
	public static final int COMP_ELEC_GENERATOR	= 2068;
	public static final int COMP_THERMAL_STORAGE= 2069;
	public static final int COMP_SPACE			= 2070;
	public static final int COMP_ELEC_METER		= 2085;
	public static final int COMP_FUEL_METER		= 2086;
	public static final int COMP_STEAM_METER	= 2087;
	public static final int COMP_CHW_METER		= 2088;
	public static final int COMP_MATERIALS_COST	= 2091;
	//Tipos de componentes
	public static final int TYPE_ALL = -1;
	/**
	 * Indexed by the mes argument of the monthly getters: 0 gives "JAN" and 11 gives "DEC". Any
	 * other index throws ArrayIndexOutOfBoundsException.
	 */
	public static final String[] MES = { "JAN",
										"FEB",
										"MAR",
										"APR",
										"MAY",
										"JUN",
										"JUL",
										"AUG",
										"SEP",
										"OCT",
										"NOV",
										"DEC"};
	
	static {
        try {
        	// The name is mapped to the platform's file name, for example ConexionDOE22.dll on
        	// Windows. The load runs once, before any native method can be called.
        	System.loadLibrary("ConexionDOE22");
        } catch( Exception e ) {
        	System.exit( -1 );
        }
    }
	
	//Funciones nativas
	private native void iniciarBDL();
	private native void finalizarBDL();
	
	private native void iniciarSIM();
	private native void finalizarSIM();
	
	private native int correrBDL(String dirFicheroInp, String dirDOE22, String nombreFicheroInp, String ficLib);
	private native int correrSIM(String dirFicheroInp, String dirDOE22, String nombreFicheroInp, String archivoMet);

	private native int cargarNHRList(String dirDOE22);
	private native int cargarNHKData(String ficheroInpConPathSinExt);

	
	private native int getNumComponents(int idComponente, int idTipoComponente);
	private native String getComponentName(int idComponente, int idTipoComponente, int indice);

	private native float getSingleResult(String dirDOE22, String ficheroInpConPathSinExt, int idNHRList, String nombreComp, String nombreMes);
	private native float getMultipleResult(String dirDOE22, String ficheroInpConPathSinExt, int idNHRList, int iFileType, String nombreComp, float[] resul);
	private native float[] getMultipleResult2(String dirDOE22, String ficheroInpConPathSinExt, int idNHRList, int iFileType, String nombreComp);

	
	//Constructores
	public ConexionDOE2(){
		// Only the library file is set here, so set_DirDOE2 and set_ficInp must be called before
		// correBDL or iniciaLecturaResultados.
		set_ficLib("usrlibm.dat");
	}
	public ConexionDOE2(String dirDOE22, String ficInp){
		set_DirDOE2(dirDOE22);
	    set_ficInp(ficInp);
		set_ficLib("usrlibm.dat");
	}
	
	//Funciones planas
	public boolean set_DirDOE2(String dirDOE22){
        // The stored value gets "//" appended, so "C:/DOE-2" becomes "C:/DOE-2//". The existence
        // check uses the argument without it.
        this.dirDOE22 = dirDOE22+"//";
        return ( existe_DirDOE2=new File(dirDOE22).exists());
    }
    public boolean set_ficInp(String ficInp){
        this.ficInp=ficInp;
        JeArchivoTxt f = new JeArchivoTxt(new File(ficInp));
        // The assignment inside the condition records whether the file exists, and the names are
        // derived only when it does. If getPath gives "INP" and getNombreSinExt gives "Ejemplo",
        // the combined name is "INP/Ejemplo".
        if(existe_ficINP=f.existe()){
            dir_ficheroInp=f.getPath();
            ficheroInp_SinPath_SinExt=f.getNombreSinExt();
            ficheroInp_ConPath_SinExt=dir_ficheroInp + "/" + ficheroInp_SinPath_SinExt;
        }
        return existe_ficINP;
    }
    public void set_ficLib(String ficLib){
        this.ficLib=ficLib;
    }
    
    private boolean carga_NHRList(){
    	// The flag is set to true first and cleared only on a negative return code. Only -1
    	// completes the printed message with the code.
    	cargaNHRList_OK=true;
    	int cargarNHR=cargarNHRList(dirDOE22);
    	if(cargarNHR<0){
    		cargaNHRList_OK=false;
    		System.out.print("Error cargando NHRList:");
    		switch (cargarNHR) {
    		case -1:
    			System.out.println("-1");
    			break;
    		}
    	}
    	return cargaNHRList_OK;
    }
    private boolean carga_NHKData(){
    	cargaNHKData_OK=true;
    	// Uses the path without extension, so set_ficInp must have succeeded earlier.
    	int cargarNHK=cargarNHKData(ficheroInp_ConPath_SinExt);
    	if(cargarNHK<0){
    		cargaNHKData_OK=false;
    		System.out.print("Error cargando NHKData:");
    		switch (cargarNHK) {
    		case -1:
    			System.out.println("-1");
    			break;
    		default:
    			break;
    		}
    	}
    	return cargaNHKData_OK;
    }
    public boolean iniciaLecturaResultados(){
    	// && short-circuits: if the NHRList load fails, the NHK data is not loaded and
    	// cargaNHKData_OK keeps its previous value.
    	return carga_NHRList() && carga_NHKData();
    }

    private void iniciaBDL(){
    	iniciarBDL();
    }
	private void finalizaBDL(){
		finalizarBDL();
	}
	
	private void iniciaSIM(){
		iniciarSIM();
	}
	private void finalizaSIM(){
		finalizarSIM();
	}
	
	public int correBDL(){
		// Returns the native code unchanged. It relies on the names derived by set_ficInp and on
		// the "//"-suffixed directory.
		return correrBDL(dir_ficheroInp, dirDOE22, ficheroInp_SinPath_SinExt, ficLib);
	}
	public int correSIM(String archivoMet){
		// archivoMet is passed straight through. Apart from that, the arguments match correBDL.
		return correrSIM(dir_ficheroInp, dirDOE22, ficheroInp_SinPath_SinExt, archivoMet);
	}
	
	public int getNComponentes(int idComponente, int idTipoComponente){
		// -1 marks "NHRList not loaded", so callers must tell it apart from a real count.
		int resul=-1;
		if(cargaNHRList_OK)
			resul=getNumComponents(idComponente, idTipoComponente);
		return resul;
	}
	
	public String getNombreComponente(int idComponente, int idTipoComponente, int indice){
		String nombre=null;
		if(cargaNHRList_OK)
			nombre=getComponentName(idComponente, idTipoComponente, indice);
		return nombre;		
	}
	
	public float getResultado_AnualGlobal(int idNHRList){
		// Empty component and month strings ask the native reader for the building-wide annual
		// value. -99.99 means the NHK data was not loaded.
		float resul=-99.99f;
		if(cargaNHKData_OK){
			resul=getSingleResult(dirDOE22, ficheroInp_ConPath_SinExt,  idNHRList, "", "");
		}
		return resul;
	}
	
	public float getResultado_MesGlobal(int idNHRList, int mes){
		float resul=-99.99f;
		if(cargaNHKData_OK){
			resul=getSingleResult(dirDOE22, ficheroInp_ConPath_SinExt,  idNHRList, "", MES[mes]);
		}
		return resul;
	}
	
	public float[] getResultados_MensualesGlobal(int idNHRList){
		float[] resul=null;
		if(cargaNHKData_OK){
	    	// The file type is the first decimal digit of the id minus one. For example, 1004020
	    	// gives "1", so the type is 0, and 2315030 gives 1. A negative id starts with "-",
	    	// which throws NumberFormatException.
	    	int iFileType=Integer.valueOf(String.valueOf(idNHRList).substring(0,1))-1;
			resul=getMultipleResult2(dirDOE22, ficheroInp_ConPath_SinExt,  idNHRList, iFileType, "");
		}
		return resul;
	}
	
	public float getResultado_AnualComponente(int idNHRList, String nombreComp){
		float resul=-99.99f;
		if(cargaNHKData_OK){
			resul=getSingleResult(dirDOE22, ficheroInp_ConPath_SinExt,  idNHRList, nombreComp, "");
		}
		return resul;
	}
	public float getResultado_MesComponente(int idNHRList, String nombreComp, int mes){
		float resul=-99.99f;
		if(cargaNHKData_OK){
			resul=getSingleResult(dirDOE22, ficheroInp_ConPath_SinExt,  idNHRList, nombreComp, MES[mes]);
		}
		return resul;
	}
	
	public float[] getResultados_MensualesComponente(int idNHRList, String nombreComp){
		float[] resul=null;
		if(cargaNHKData_OK){
			// The twelve-slot array is allocated here for the native code to fill. The float the
			// call returns is discarded.
			resul=new float[12];
	    	int iFileType=Integer.valueOf(String.valueOf(idNHRList).substring(0,1))-1;
			getMultipleResult(dirDOE22, ficheroInp_ConPath_SinExt,  idNHRList, iFileType, nombreComp, resul);
		}
		return resul;
	}

	public float[] getResultados_MensualesComponente2(int idNHRList, String nombreComp){
		float[] resul=null;
		if(cargaNHKData_OK){
			int iFileType=Integer.valueOf(String.valueOf(idNHRList).substring(0,1))-1;
			// Unlike getResultados_MensualesComponente, this call uses the array the native code
			// returns rather than filling one allocated here.
			resul=getMultipleResult2(dirDOE22, ficheroInp_ConPath_SinExt,  idNHRList, iFileType, nombreComp);
		}
		return resul;
	}

	public static void main(String[] args) {
		// Demo run with fixed paths. The return value of iniciaLecturaResultados is not checked,
		// so on failure the getters below print their sentinels.
		String dirDOE22="C:/Archivos de Programa/CALENER/CALENER-GT_31/DOE-2";
		String archiboLib="usrlibm.dat";
		String ficheroInp="INP/Ejemplo_Oficinas - usu.inp";
			
		try{
			ConexionDOE2 doe22=new ConexionDOE2(dirDOE22, ficheroInp);		
	    	
			//Lectura resultados
	    	doe22.iniciaLecturaResultados();
			
	    	//obtenemos el numero de espacios
	    	int nEspacios=doe22.getNComponentes(ConexionDOE2.COMP_SPACE, TYPE_ALL);	    	
	    	System.out.println("Nº de espacios: "+nEspacios);
	    	
	    	//obtenemos el nombre de uno de los espacios
	    	String nombreEspacio_0=doe22.getNombreComponente(ConexionDOE2.COMP_SPACE, TYPE_ALL, 0);
	    	System.out.println("Nombre del espacio 0: "+nombreEspacio_0);
	    	
			//Prueba de resultados de salida
	    	//obtenemos el consumo energetico anual global
			float consumoGlobal=doe22.getResultado_AnualGlobal(2001001);
			System.out.println("Consumo Global (Btu): "+consumoGlobal);

	    	//obtenemos la carga de calefaccion de enero del edificio
			float CargaCalefaccionEnero=doe22.getResultado_MesGlobal(1004020,0);
			System.out.println("Carga calefacción enero (MBtu): "+CargaCalefaccionEnero);

			//obtenemos la carga de calefaccion del espacio0
			float CargaCalefaccionEspacio0=doe22.getResultado_AnualComponente(1005001, "Espacio SUR");
			System.out.println("Carga calefacción Espacio: "+nombreEspacio_0+" (Btu): "+CargaCalefaccionEspacio0);
			//obtenemos la carga de calefaccion de enero del Espacio0
			float CargaCalefaccionEspacio0Enero=doe22.getResultado_MesComponente(1005059, nombreEspacio_0, 0);
			System.out.println("Carga calefacción Espacio: "+nombreEspacio_0+" enero (Btu): "+CargaCalefaccionEspacio0Enero);
			
			//obtenemos la energía en MBtu de las calderas
			doe22.getResultados_MensualesComponente(2315030, "Caldera");
			doe22.getResultados_MensualesComponente(1005030, nombreEspacio_0);
			doe22.getResultados_MensualesComponente2(1005030, nombreEspacio_0);

		}catch(Exception ex){
			// Catches only Exception subclasses thrown from the calls above, for example
			// NumberFormatException or ArrayIndexOutOfBoundsException.
			System.out.println("Se produjo una Excepción: " + ex.getMessage());
		}
	}

}
